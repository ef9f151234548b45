package app.chat.listener;

import android.app.Dialog;
import android.view.View;

import com.jalvolin.xsh.activity.message.ConversationActivity;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;

/**
 * Confirm button of the banned-peer dialog.
 */
public final class RemoveConversationClickListener implements View.OnClickListener {
    public final ConversationActivity activity;
    public final Dialog dialog;

    public RemoveConversationClickListener(ConversationActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    /**
     * Called when a view has been clicked.
     *
     * @param v The view that was clicked.
     */
    @Override
    public void onClick(View v) {
        ConversationActivity activity = this.activity;
        Dialog dialog = this.dialog;
        Conversation.ConversationType type = Conversation.ConversationType.PRIVATE;
        // The removal reports through ConversationActivity.RemoveConversationCallback. The dialog
        // and the screen close at once without waiting for it.
        RongIMClient.getInstance().removeConversation(type, activity.targetId, new ConversationActivity.RemoveConversationCallback(activity));
        dialog.dismiss();
        activity.finish();
    }
}
