/*
 * Holds the comment sheet's views and the flag that tells whether the emoji panel or the keyboard
 * is up. All view fields are public and start null, so the inflating code must set them before
 * show is called. show resets the panel to hidden, opens the dialog and, 100 ms later on the
 * main-thread handler, hands off to BottomSheetRefreshRunnable.
 */
package com.jalvolin.xsh.popupWindow;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.popup.listener.BottomSheetRefreshRunnable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalvolin.xsh.R;
import com.jalvolin.xsh.bean.EmojiEntity;
import com.jalvolin.xsh.view.RichEditText;

/**
 * The comment input of the comment list sheet: a bottom dialog with an input, a send button and an
 * emoji panel that takes turns with the soft keyboard. BottomCommentListPouWin inflates and wires
 * its views.
 */
public class BottomSheetBar {

    public static final String DEFAULT_HINT = "说点什么吧~";

    public final Context context;
    /**
     * Bound to the main looper, so the work that show posts runs on the UI thread.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    public View rootView;
    public BottomDialog dialog;
    public RichEditText editText;
    public ImageView faceIv;
    public TextView sendView;
    /** Holds the emoji grid; hidden while the keyboard is up. */
    public View panelView;
    public RecyclerView faceRecyclerView;
    public BaseQuickAdapter<EmojiEntity, BaseViewHolder> faceAdapter;
    /** True while the emoji panel is (about to be) shown instead of the keyboard. */
    public boolean panelShown;

    public BottomSheetBar(Context context) {
        this.context = context;
    }

    /** Opens the input with the hint (a reply names its target there), then raises the keyboard. */
    public void show(String hint) {
        // A given hint gets a trailing space; a null or empty one falls back to DEFAULT_HINT.
        // Example: "回复" is shown as "回复 ".
        editText.setHint(TextUtils.isEmpty(hint) ? DEFAULT_HINT : hint + " ");
        // Every opening starts in keyboard mode, so an emoji panel left open the last time does
        // not come back.
        panelShown = false;
        panelView.setVisibility(View.GONE);
        dialog.show();
        handler.postDelayed(new BottomSheetRefreshRunnable(this), 100L);
    }

    /**
     * Focus comes first because the input method shows for the focused view. Nothing happens if
     * the system service is absent.
     */
    public void showKeyboard(EditText input) {
        input.requestFocus();
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(input, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    public void hideKeyboard(EditText input) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // Uses the input's window token, so the keyboard is hidden only while the input is
            // attached to a window.
            imm.hideSoftInputFromWindow(input.getWindowToken(), 0);
        }
    }

    /** Send is enabled only while the input holds more than blanks. */
    public static class SendButtonTextWatcher implements TextWatcher {
        public final BottomSheetBar bar;

        public SendButtonTextWatcher(BottomSheetBar bar) {
            this.bar = bar;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // trim() makes input of only spaces or line breaks count as empty. Example: "  "
            // disables send, while " a" enables it.
            bar.sendView.setEnabled(s.toString().trim().length() > 0);
        }
    }

    /** One cell of the comment sheet's emoji grid: the emoji itself. */
    public static class EmojiAdapter extends BaseQuickAdapter<EmojiEntity, BaseViewHolder> {
        public final BottomSheetBar bar;

        public EmojiAdapter(BottomSheetBar bar, int layoutResId) {
            super(layoutResId);
            this.bar = bar;
        }

        @Override
        protected void convert(BaseViewHolder helper, EmojiEntity item) {
            helper.setText(R.id.item_face_tv, item.getUnicode());
        }
    }
}
