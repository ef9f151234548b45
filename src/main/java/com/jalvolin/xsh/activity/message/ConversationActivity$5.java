package com.jalvolin.xsh.activity.message;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Message;

/**
 * Callback for the welcome text insert. Both outcomes are ignored, so only ConversationActivity$6
 * stores the shown flag.
 */
public class ConversationActivity$5 extends RongIMClient.ResultCallback<Message> {
    public ConversationActivity$5(ConversationActivity activity) {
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
