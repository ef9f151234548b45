package com.jalvolin.xsh.activity.message;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Message;

/**
 * Callback for the locally inserted incoming help answer; success and error are both ignored.
 */
public class ConversationActivity$8 extends RongIMClient.ResultCallback<Message> {
    public ConversationActivity$8(ConversationActivity activity) {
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
