package app.chat.listener;

import android.view.View;

import com.jalvolin.xsh.activity.message.ConversationActivity;

/**
 * Sends the shortcut text at position through sendThroughServer.
 */
public final class ShortcutClickListener implements View.OnClickListener {
    public final ConversationActivity activity;
    public final int position;

    public ShortcutClickListener(ConversationActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    /**
     * Called when a view has been clicked.
     *
     * @param v The view that was clicked.
     */
    @Override
    public void onClick(View v) {
        ConversationActivity activity = this.activity;
        // Reads imInfo at click time. It must be non-null, and position must still be inside the
        // list.
        activity.sendThroughServer(activity.imInfo.getShortcutList().get(position));
    }
}
