/*
 * Forwards a click to the conversation fragment's extension-change listener, along with the
 * trimmed text now typed in the fragment's input box; nothing happens when no listener is
 * registered.
 */
package app.chat.listener;

import android.view.View;

import com.jalvolin.xsh.activity.message.ConversationFragmentEx;

/**
 * 对话页：把输入框内容交给扩展监听。
 */
public final class ExtensionSendClickListener implements View.OnClickListener {
    //~ Instance fields ------------------------------------------------------------------------------------------------

    public final ConversationFragmentEx fragment;

    //~ Methods --------------------------------------------------------------------------------------------------------

    @Override
    public final void onClick(View view) {
        ConversationFragmentEx fragment = this.fragment;
        ConversationFragmentEx.OnExtensionChangeListener listener = fragment.extensionChangeListener;
        if (listener != null) {
            // Unlike InputSendClickListener, this passes the trimmed text on even when it is
            // empty, so the listener itself decides what to do with blank input.
            listener.onSend(view, fragment.rongExtension.getInputEditText().getText().toString().trim());
        }
    }

    //~ Constructors ---------------------------------------------------------------------------------------------------

    public ExtensionSendClickListener(ConversationFragmentEx fragment) {
        super();
        this.fragment = fragment;
    }
}
