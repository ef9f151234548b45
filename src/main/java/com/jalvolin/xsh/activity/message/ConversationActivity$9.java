package com.jalvolin.xsh.activity.message;

import com.jalvolin.xsh.utils.SPUtils;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Message;

/**
 * Flag-saving callback like ConversationActivity$6, keyed by targetId. A success stops the help
 * messages from being inserted again for that conversation.
 */
public class ConversationActivity$9 extends RongIMClient.ResultCallback<Message> {
    public final ConversationActivity activity;

    public ConversationActivity$9(ConversationActivity activity) {
        this.activity = activity;
    }

    public void saveHelpFlag() {
        SPUtils.putDefault(this.activity.targetId, true);
    }

    @Override
    public void onSuccess(Message message) {
        this.saveHelpFlag();
    }

    @Override
    public void onError(RongIMClient.ErrorCode errorCode) {
    }
}
