// Stand-in for RongCloud IMLib 5.x io.rong.imlib.model.Conversation (not served by any registry): one entry of the
// in-memory conversation list (type + target id, title, pin flag, unread count, latest message).
package io.rong.imlib.model;

/**
 * Unlike the library's Conversation, which implements Parcelable, this class implements no
 * interface, so it cannot be written to a Parcel or put in a Bundle or Intent extra as a
 * Parcelable.
 */
public class Conversation {
    public enum ConversationType {
        NONE(0, "none"),
        PRIVATE(1, "private"),
        DISCUSSION(2, "discussion"),
        GROUP(3, "group"),
        CHATROOM(4, "chatroom"),
        CUSTOMER_SERVICE(5, "customer_service"),
        SYSTEM(6, "system"),
        APP_PUBLIC_SERVICE(7, "app_public_service"),
        PUBLIC_SERVICE(8, "public_service"),
        PUSH_SERVICE(9, "push_service"),
        ULTRA_GROUP(10, "ultra_group"),
        ENCRYPTED(11, "encrypted"),
        RTC_ROOM(12, "rtc_room");

        private final int value;
        private final String name;

        ConversationType(int value, String name) {
            this.value = value;
            this.name = name;
        }

        public int getValue() { return value; }

        public String getName() { return name; }

        public static ConversationType setValue(int code) {
            for (ConversationType t : values()) if (t.value == code) return t;
            return PRIVATE;
        }

        /** By name, case-insensitive (as RouteUtils puts it in intents); null when unknown. */
        public static ConversationType fromName(String name) {
            if (name == null) return null;
            for (ConversationType t : values()) if (t.name.equalsIgnoreCase(name) || t.name().equalsIgnoreCase(name)) return t;
            return null;
        }
    }

    private ConversationType conversationType;
    private String targetId;
    private String conversationTitle;
    private String portraitUrl;
    private boolean isTop;
    private int unreadMessageCount;
    private int mentionedCount;
    private MessageContent latestMessage;
    private int latestMessageId = -1;
    private String objectName;
    private String senderUserId;
    private String senderUserName;
    private long sentTime;
    private long receivedTime;
    private Message.SentStatus sentStatus;
    private Message.ReceivedStatus receivedStatus;
    private Message.MessageDirection latestMessageDirection;
    private String draft;

    public Conversation() {
    }

    public static Conversation obtain(ConversationType type, String targetId, String title) {
        Conversation c = new Conversation();
        c.conversationType = type;
        c.targetId = targetId;
        c.conversationTitle = title;
        return c;
    }

    /** Field-by-field copy (the store hands out copies). */
    public Conversation copy() {
        Conversation c = new Conversation();
        c.conversationType = conversationType; c.targetId = targetId; c.conversationTitle = conversationTitle;
        c.portraitUrl = portraitUrl; c.isTop = isTop; c.unreadMessageCount = unreadMessageCount;
        c.mentionedCount = mentionedCount; c.latestMessage = latestMessage; c.latestMessageId = latestMessageId;
        c.objectName = objectName; c.senderUserId = senderUserId; c.senderUserName = senderUserName;
        c.sentTime = sentTime; c.receivedTime = receivedTime; c.sentStatus = sentStatus;
        c.receivedStatus = receivedStatus; c.latestMessageDirection = latestMessageDirection; c.draft = draft;
        return c;
    }

    public ConversationType getConversationType() { return conversationType; }
    public void setConversationType(ConversationType t) { this.conversationType = t; }
    public String getTargetId() { return targetId; }
    public void setTargetId(String targetId) { this.targetId = targetId; }
    public String getConversationTitle() { return conversationTitle; }
    public void setConversationTitle(String title) { this.conversationTitle = title; }
    public String getPortraitUrl() { return portraitUrl; }
    public void setPortraitUrl(String url) { this.portraitUrl = url; }
    public boolean isTop() { return isTop; }
    public void setTop(boolean top) { this.isTop = top; }
    public int getUnreadMessageCount() { return unreadMessageCount; }
    public void setUnreadMessageCount(int n) { this.unreadMessageCount = n; }
    public int getMentionedCount() { return mentionedCount; }
    public void setMentionedCount(int n) { this.mentionedCount = n; }
    public MessageContent getLatestMessage() { return latestMessage; }
    public void setLatestMessage(MessageContent content) { this.latestMessage = content; }
    public int getLatestMessageId() { return latestMessageId; }
    public void setLatestMessageId(int id) { this.latestMessageId = id; }
    public String getObjectName() { return objectName; }
    public void setObjectName(String objectName) { this.objectName = objectName; }
    public String getSenderUserId() { return senderUserId; }
    public void setSenderUserId(String id) { this.senderUserId = id; }
    public String getSenderUserName() { return senderUserName; }
    public void setSenderUserName(String name) { this.senderUserName = name; }
    public long getSentTime() { return sentTime; }
    public void setSentTime(long t) { this.sentTime = t; }
    public long getReceivedTime() { return receivedTime; }
    public void setReceivedTime(long t) { this.receivedTime = t; }
    public Message.SentStatus getSentStatus() { return sentStatus; }
    public void setSentStatus(Message.SentStatus s) { this.sentStatus = s; }
    public Message.ReceivedStatus getReceivedStatus() { return receivedStatus; }
    public void setReceivedStatus(Message.ReceivedStatus s) { this.receivedStatus = s; }
    public Message.MessageDirection getLatestMessageDirection() { return latestMessageDirection; }
    public void setLatestMessageDirection(Message.MessageDirection d) { this.latestMessageDirection = d; }
    public String getDraft() { return draft; }
    public void setDraft(String draft) { this.draft = draft; }

    @Override
    public String toString() {
        return "Conversation{" + conversationType + ":" + targetId + ", top=" + isTop + ", unread=" + unreadMessageCount + "}";
    }
}
