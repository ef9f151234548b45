package com.jalvolin.xsh.activity.message;

import com.jalvolin.xsh.utils.SPUtils;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Message;

public class ConversationActivity$6 extends RongIMClient.ResultCallback<Message> {
    public final ConversationActivity activity;

    public ConversationActivity$6(ConversationActivity activity) {
        this.activity = activity;
    }

    /**
     * Marks the help messages as shown for this targetId. The flag is written only on success, so
     * a failed insert is retried on the next resume.
     */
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
