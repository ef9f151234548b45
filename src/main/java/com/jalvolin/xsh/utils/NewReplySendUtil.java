/*
 * Keeps the reply bar's state and the small helpers the host needs to run it. The constructor
 * captures only the activity, the send callback and the content view; the input, emoji icon,
 * panel, grid and adapter fields are assigned by the host afterwards, so they are null until then.
 * The nested listeners each hold this object: the watcher keeps the input to one line, the editor
 * listener forwards the keyboard's send key to sendInf, and the adapter fills the emoji grid.
 * clearInput resets the input, the panel flag, the panel and the keyboard together after a send.
 */
package com.jalvolin.xsh.utils;

import android.app.Activity;
import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalvolin.xsh.R;
import com.jalvolin.xsh.bean.EmojiEntity;
import com.jalvolin.xsh.view.RichEditText;

/**
 * The reply bar under a post's detail: an input with an emoji panel that takes turns with the soft
 * keyboard. The host inflates the bar and wires its views (NewsDetailActivity.initViews); the
 * keyboard's send action hands over to the host's NewReplySendInf.
 */
public class NewReplySendUtil {

    /** Told when the user sends what is in the input. */
    public interface NewReplySendInf {
        void onSend();
    }

    /**
     * The activity passed in, used to reach the input method service.
     */
    public final Context context;
    /**
     * Called only from SendActionListener when the keyboard's send action fires.
     */
    public final NewReplySendInf sendInf;
    /** The host's content view; the emoji panel is shown on its queue once the keyboard has gone. */
    public final View contentView;
    /**
     * This and the view fields below are never set here; the host fills them in after inflating
     * the bar.
     */
    public View rootView;
    public RichEditText editText;
    public ImageView emojiIcon;
    /** Holds the emoji grid; hidden while the keyboard is up. */
    public View emojiPanel;
    public RecyclerView faceRecyclerView;
    public BaseQuickAdapter<EmojiEntity, BaseViewHolder> faceAdapter;
    /** True while the emoji panel is (about to be) shown instead of the keyboard. */
    public boolean emojiPanelShown;

    public NewReplySendUtil(Activity activity, NewReplySendInf sendInf) {
        this.context = activity;
        this.sendInf = sendInf;
        this.contentView = activity.findViewById(android.R.id.content);
    }

    /** The input without surrounding blanks, "" when there is nothing. */
    public String getContent() {
        // Both nulls are guarded, so it is safe before the host wires the input; for example "  hi
        // \n" gives "hi", and blanks only give "".
        return editText == null || editText.getText() == null ? "" : editText.getText().toString().trim();
    }

    /** Empties the input and puts both the keyboard and the emoji panel away. */
    public void clearInput(EditText input) {
        input.setText("");
        // Reset together with hiding the panel so the flag never says "shown" while the panel is
        // gone.
        emojiPanelShown = false;
        if (emojiPanel != null) {
            emojiPanel.setVisibility(View.GONE);
        }
        // Runs last, after the panel is hidden, so neither the keyboard nor the panel stays up.
        hideSoftInput(input);
    }

    public void showSoftInput(EditText input) {
        // Focus comes first because the input method only shows for a view that has focus.
        input.requestFocus();
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // The service can be absent, in which case the call is skipped rather than failing.
        if (imm != null) {
            imm.showSoftInput(input, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    public void hideSoftInput(EditText input) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // Uses the input's window token, so it only works while the input is attached to a
            // window.
            imm.hideSoftInputFromWindow(input.getWindowToken(), 0);
        }
    }

    /**
     * The reply is one line that the keyboard's send action submits, so line breaks typed or pasted
     * into the input are taken out again.
     */
    public static class LineBreakStripWatcher implements TextWatcher {
        public final NewReplySendUtil util;

        public LineBreakStripWatcher(NewReplySendUtil util) {
            this.util = util;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Walks from the end so that each delete shifts only characters already checked; for
            // "a\nb\n" index 3 goes first, then index 1, leaving "ab".
            for (int i = s.length() - 1; i >= 0; i--) {
                if (s.charAt(i) == '\n') {
                    s.delete(i, i + 1);
                }
            }
        }
    }

    /** The keyboard's send key sends the reply through the host. */
    public static class SendActionListener implements TextView.OnEditorActionListener {
        public final NewReplySendUtil util;

        public SendActionListener(NewReplySendUtil util) {
            this.util = util;
        }

        @Override
        public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
            // Only the send action is consumed; any other action returns false so the default
            // handling of the editor still runs.
            if (actionId == EditorInfo.IME_ACTION_SEND) {
                util.sendInf.onSend();
                return true;
            }
            return false;
        }
    }

    /** One cell of the reply bar's emoji grid: the emoji itself. */
    public static class EmojiAdapter extends BaseQuickAdapter<EmojiEntity, BaseViewHolder> {
        public final NewReplySendUtil util;

        public EmojiAdapter(NewReplySendUtil util, int layoutResId) {
            super(layoutResId);
            this.util = util;
        }

        @Override
        protected void convert(BaseViewHolder helper, EmojiEntity item) {
            // Each cell shows the entry's unicode string as text; no image is loaded.
            helper.setText(R.id.item_face_tv, item.getUnicode());
        }
    }
}
