/*
 * Sends the trimmed input-box text of a conversation fragment to its extension-change listener,
 * but only when a listener exists and the text is not blank.
 */
package app.chat.listener;

import android.text.TextUtils;
import android.view.View;

import com.jalvolin.xsh.activity.message.ConversationFragmentEx;

/**
 * 对话页：输入内容非空时交给扩展监听。
 */
public final class InputSendClickListener implements View.OnClickListener {
    //~ Instance fields ------------------------------------------------------------------------------------------------

    public final ConversationFragmentEx fragment;

    //~ Methods --------------------------------------------------------------------------------------------------------

    @Override
    public final void onClick(View view) {
        ConversationFragmentEx fragment = this.fragment;
        if (fragment.extensionChangeListener != null) {
            // trim() runs before the emptiness check, so input of only spaces, e.g. "   ", becomes
            // "" and is dropped instead of being sent.
            String text = fragment.rongExtension.getInputEditText().getText().toString().trim();
            if (!TextUtils.isEmpty(text)) {
                fragment.extensionChangeListener.onSend(view, text);
            }
        }
    }

    //~ Constructors ---------------------------------------------------------------------------------------------------

    public InputSendClickListener(ConversationFragmentEx fragment) {
        super();
        this.fragment = fragment;
    }
}
