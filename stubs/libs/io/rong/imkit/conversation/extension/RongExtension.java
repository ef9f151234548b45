// Stand-in for RongCloud IMKit 5.x io.rong.imkit.conversation.extension.RongExtension (not served by any
// registry): the conversation input bar, built in code: a "+" toggle, an input EditText (id rc_edit_text), a send
// button (id rc_send_toggle) and a plugin board (id rc_plugin_board) filled from
// RongExtensionManager.getInstance().getExtensionConfig().getPluginModules(type, targetId). Send posts a
// TextMessage of the trimmed input through IMCenter (which asks the OnSendMessageListener) and clears the input.
// A plugin entry's click calls plugin.onClick(fragment, this, index); results of activities started with
// startActivityForPluginResult come back through the fragment (onActivityPluginResult).
package io.rong.imkit.conversation.extension;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;

import io.rong.common.RLog;
import io.rong.imkit.IMCenter;
import io.rong.imkit.conversation.extension.component.plugin.IPluginModule;
import io.rong.imkit.utils.RongViewUtils;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.message.TextMessage;

public class RongExtension extends LinearLayout {
    private final EditText mEditText;
    private final Button mSendButton;
    private final TextView mPluginToggle;
    private final GridLayout mPluginBoard;
    private Fragment mFragment;
    private Conversation.ConversationType mConversationType;
    private String mTargetId;
    private final List<IPluginModule> mPlugins = new ArrayList<>();

    public RongExtension(Context context) {
        this(context, null);
    }

    public RongExtension(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RongExtension(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
        setBackgroundColor(Color.parseColor("#FFF5F5F5"));
        int pad = RongViewUtils.dp(context, 6);

        LinearLayout bar = new LinearLayout(context);
        bar.setOrientation(HORIZONTAL);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        bar.setPadding(pad, pad, pad, pad);
        addView(bar, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        mPluginToggle = new TextView(context);
        mPluginToggle.setId(RongViewUtils.id(context, "rc_plugin_toggle"));
        mPluginToggle.setText("+");
        mPluginToggle.setTextSize(24);
        mPluginToggle.setPadding(pad, 0, pad, 0);
        mPluginToggle.setOnClickListener(v -> {
            if (isPluginBoardShown()) collapseExtension();
            else showPluginBoard();
        });
        bar.addView(mPluginToggle);

        mEditText = new EditText(context);
        mEditText.setId(RongViewUtils.id(context, "rc_edit_text"));
        mEditText.setMaxLines(4);
        bar.addView(mEditText, new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));

        mSendButton = new Button(context);
        mSendButton.setId(RongViewUtils.id(context, "rc_send_toggle"));
        mSendButton.setText("发送");
        mSendButton.setOnClickListener(v -> sendText());
        bar.addView(mSendButton);

        mPluginBoard = new GridLayout(context);
        mPluginBoard.setId(RongViewUtils.id(context, "rc_plugin_board"));
        mPluginBoard.setColumnCount(4);
        mPluginBoard.setPadding(pad, pad, pad, pad);
        mPluginBoard.setVisibility(GONE);
        addView(mPluginBoard, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    /** Ties the bar to a conversation and loads its plugins. */
    public void bindToConversation(Fragment fragment, Conversation.ConversationType conversationType, String targetId) {
        mFragment = fragment;
        mConversationType = conversationType;
        mTargetId = targetId;
        reloadPlugins();
    }

    /**
     * disableSystemEmoji is ignored here, because this bar has no emoji board; in the library it
     * hides the built-in system emoji on that board.
     */
    public void bindToConversation(Fragment fragment, Conversation.ConversationType conversationType, String targetId, boolean disableSystemEmoji) {
        bindToConversation(fragment, conversationType, targetId);
    }

    public void reloadPlugins() {
        mPlugins.clear();
        IExtensionConfig config = RongExtensionManager.getInstance().getExtensionConfig();
        List<IPluginModule> list = config == null ? null : config.getPluginModules(mConversationType, mTargetId);
        if (list != null) mPlugins.addAll(list);
        mPluginBoard.removeAllViews();
        Context ctx = getContext();
        int size = RongViewUtils.dp(ctx, 48);
        for (int i = 0; i < mPlugins.size(); i++) {
            final IPluginModule plugin = mPlugins.get(i);
            final int index = i;
            LinearLayout cell = new LinearLayout(ctx);
            cell.setOrientation(VERTICAL);
            cell.setGravity(Gravity.CENTER_HORIZONTAL);
            int pad = RongViewUtils.dp(ctx, 8);
            cell.setPadding(pad, pad, pad, pad);
            ImageView icon = new ImageView(ctx);
            Drawable d = null;
            try {
                d = plugin.obtainDrawable(ctx);
            } catch (Exception e) {
                RLog.e("RongExtension", "plugin icon: " + e);
            }
            icon.setImageDrawable(d);
            cell.addView(icon, new LayoutParams(size, size));
            TextView title = new TextView(ctx);
            title.setText(plugin.obtainTitle(ctx));
            title.setTextSize(12);
            title.setGravity(Gravity.CENTER);
            cell.addView(title);
            cell.setOnClickListener(v -> plugin.onClick(mFragment, RongExtension.this, index));
            mPluginBoard.addView(cell);
        }
    }

    public List<IPluginModule> getPluginModules() { return new ArrayList<>(mPlugins); }

    public EditText getInputEditText() { return mEditText; }

    public Button getSendButton() { return mSendButton; }

    public View getPluginToggle() { return mPluginToggle; }

    public ViewGroup getPluginBoard() { return mPluginBoard; }

    public Conversation.ConversationType getConversationType() { return mConversationType; }

    public String getTargetId() { return mTargetId; }

    public Fragment getFragment() { return mFragment; }

    public boolean isPluginBoardShown() { return mPluginBoard.getVisibility() == VISIBLE; }

    public void showPluginBoard() {
        hideSoftInput();
        mPluginBoard.setVisibility(VISIBLE);
    }

    /** Hides the plugin board and the soft keyboard. */
    public void collapseExtension() {
        mPluginBoard.setVisibility(GONE);
        hideSoftInput();
    }

    private void hideSoftInput() {
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) imm.hideSoftInputFromWindow(mEditText.getWindowToken(), 0);
        mEditText.clearFocus();
    }

    /** Sends the trimmed input as a TextMessage (nothing when empty) and clears it. */
    public void sendText() {
        String text = mEditText.getText().toString().trim();
        if (TextUtils.isEmpty(text) || mConversationType == null || TextUtils.isEmpty(mTargetId)) return;
        IMCenter.getInstance().sendMessage(Message.obtain(mTargetId, mConversationType, TextMessage.obtain(text)), null, null, null);
        mEditText.setText("");
    }

    /**
     * Starts an activity for a plugin. requestCode must fit in 8 bits; the plugin's position goes into the higher
     * bits so the result finds its way back to it.
     */
    public void startActivityForPluginResult(Intent intent, int requestCode, IPluginModule plugin) {
        if ((requestCode & 0xffffff00) != 0) throw new IllegalArgumentException("requestCode must be less than 256");
        int index = mPlugins.indexOf(plugin);
        int code = ((index + 1) << 8) + (requestCode & 0xff);
        if (mFragment != null) mFragment.startActivityForResult(intent, code);
        else RLog.e("RongExtension", "not bound to a fragment");
    }

    /** Hands an activity result back to the plugin that asked for it; false when it was not a plugin's. */
    public boolean onActivityPluginResult(int requestCode, int resultCode, Intent data) {
        int index = (requestCode >> 8) - 1;
        if (index < 0 || index >= mPlugins.size()) return false;
        mPlugins.get(index).onActivityResult(requestCode & 0xff, resultCode, data);
        return true;
    }
}
