package app.chat.listener;

import android.view.View;

import com.jalvolin.xsh.activity.message.ConversationActivity;
import com.jalvolin.xsh.activity.message.ConversationFragmentEx;

/**
 * Routes text from the conversation fragment's extension to the activity.
 */
public final class ExtensionChangeListener implements ConversationFragmentEx.OnExtensionChangeListener {

    public final ConversationActivity activity;

    public ExtensionChangeListener(ConversationActivity activity) {
        this.activity = activity;
    }

    /**
     * Passes the text on to one of the activity's two send paths.
     *
     * @param view    the view that triggered the callback
     * @param message 消息内容
     */
    @Override
    public void onSend(View view, String message) {
        ConversationActivity activity = this.activity;
        // A chat with yourself goes through sendTextMessage. Every other chat goes through
        // sendThroughServer.
        if (activity.isChatWithSelf()) {
            activity.sendTextMessage(message);
        } else {
            activity.sendThroughServer(message);
        }
    }
}
