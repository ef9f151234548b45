package com.jalvolin.xsh.activity.message;

import io.rong.imlib.RongIMClient;

/**
 * Callback for a Boolean Rong call; success and error are both ignored, and the activity is not
 * kept.
 */
public class ConversationActivity$11 extends RongIMClient.ResultCallback<Boolean> {
    public ConversationActivity$11(ConversationActivity activity) {
    }

    @Override
    public void onSuccess(Boolean result) {
        this.onSucceeded();
    }

    public void onSucceeded() {
    }

    @Override
    public void onError(RongIMClient.ErrorCode error) {
    }
}
