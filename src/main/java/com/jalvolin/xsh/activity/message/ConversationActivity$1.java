package com.jalvolin.xsh.activity.message;

import io.rong.imkit.config.OnSendMessageListener;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Message;

/**
 * 更新自己的免费次数
 */
public class ConversationActivity$1 implements OnSendMessageListener {
    public final ConversationActivity activity;

    public ConversationActivity$1(ConversationActivity activity) {
        this.activity = activity;
    }

    /**
     * Runs before each send. It decrements the free count before pushing it to the user cache, and
     * returns the message unchanged.
     */
    @Override
    public Message onSend(Message message) {
        this.activity.refreshSelfUserInfo(--this.activity.freeTimes);
        return message;
    }

    @Override
    public boolean onSent(Message message, RongIMClient.ErrorCode errorCode) {
        return false;
    }
}
