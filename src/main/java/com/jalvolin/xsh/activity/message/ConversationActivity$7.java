package com.jalvolin.xsh.activity.message;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Message;

/**
 * Callback for the locally inserted outgoing help question; success and error are both ignored.
 */
public class ConversationActivity$7 extends RongIMClient.ResultCallback<Message> {
    public ConversationActivity$7(ConversationActivity activity) {
    }

    @Override
    public void onSuccess(Message message) {
        this.onSucceeded();
    }

    public void onSucceeded() {
    }

    @Override
    public void onError(RongIMClient.ErrorCode error) {
    }
}
