// Stand-in for RongCloud IMKit 5.x io.rong.imkit.config.OnSendMessageListener (not served by any registry): asked
// before each IMCenter/RongIM send (return null to cancel it) and told after it.
package io.rong.imkit.config;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Message;

public interface OnSendMessageListener {
    Message onSend(Message message);

    /** @param errorCode null when the message was sent. */
    boolean onSent(Message message, RongIMClient.ErrorCode errorCode);
}
