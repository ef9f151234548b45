package com.jalvolin.xsh.activity.message;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Message;

/**
 * Message callback whose success and error are both ignored.
 */
public class ConversationActivity$12 extends RongIMClient.ResultCallback<Message> {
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
