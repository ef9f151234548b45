// Stand-in for RongCloud IMKit 5.x io.rong.imkit.model.UiMessage (not served by any registry): a Message as shown
// in the conversation screen, with the sender's user info.
package io.rong.imkit.model;

import io.rong.imkit.userinfo.RongUserInfoManager;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.UserInfo;

public class UiMessage {
    private Message message;
    private UserInfo userInfo;
    private boolean selected;

    public UiMessage(Message message) {
        this.message = message;
        refreshUserInfo();
    }

    /** Looks the sender up again (cache or provider). */
    public void refreshUserInfo() {
        if (message != null && message.getSenderUserId() != null) {
            userInfo = RongUserInfoManager.getInstance().getUserInfo(message.getSenderUserId());
        }
    }

    public Message getMessage() { return message; }
    public void setMessage(Message message) { this.message = message; }
    public MessageContent getContent() { return message == null ? null : message.getContent(); }
    public int getMessageId() { return message == null ? 0 : message.getMessageId(); }
    public String getTargetId() { return message == null ? null : message.getTargetId(); }
    public Conversation.ConversationType getConversationType() { return message == null ? null : message.getConversationType(); }
    public String getSenderUserId() { return message == null ? null : message.getSenderUserId(); }
    public Message.MessageDirection getMessageDirection() { return message == null ? null : message.getMessageDirection(); }
    public long getSentTime() { return message == null ? 0 : message.getSentTime(); }
    public UserInfo getUserInfo() { return userInfo; }
    public void setUserInfo(UserInfo userInfo) { this.userInfo = userInfo; }
    public String getNickname() { return userInfo == null ? null : userInfo.getName(); }
    public boolean isSelected() { return selected; }
    public void setSelected(boolean selected) { this.selected = selected; }
}
