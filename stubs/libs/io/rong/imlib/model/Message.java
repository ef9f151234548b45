// Stand-in for RongCloud IMLib 5.x io.rong.imlib.model.Message (not served by any registry): one stored message
// (id, conversation, sender, direction, statuses, times, content).
package io.rong.imlib.model;

/**
 * Unlike the library's Message, which implements Parcelable, this class implements no interface,
 * so it cannot be written to a Parcel or put in a Bundle or Intent extra as a Parcelable.
 */
public class Message {
    public enum MessageDirection {
        SEND(1), RECEIVE(2);

        private final int value;

        MessageDirection(int value) { this.value = value; }

        public int getValue() { return value; }

        public static MessageDirection setValue(int code) { return code == 1 ? SEND : RECEIVE; }
    }

    public enum SentStatus {
        SENDING(10), FAILED(20), SENT(30), RECEIVED(40), READ(50), DESTROYED(60), CANCELED(70);

        private final int value;

        SentStatus(int value) { this.value = value; }

        public int getValue() { return value; }

        public static SentStatus setValue(int code) {
            for (SentStatus s : values()) if (s.value == code) return s;
            return SENT;
        }
    }

    /** Receive flags: 1 read, 2 listened, 4 downloaded, 8 retrieved, 16 multiple receive. */
    public static class ReceivedStatus {
        private int flag;

        public ReceivedStatus(int flag) { this.flag = flag; }

        public int getFlag() { return flag; }
        public boolean isRead() { return (flag & 1) == 1; }
        public void setRead() { flag |= 1; }
        public boolean isListened() { return (flag & 2) == 2; }
        public void setListened() { flag |= 2; }
        public boolean isDownload() { return (flag & 4) == 4; }
        public void setDownload() { flag |= 4; }
        public boolean isRetrieved() { return (flag & 8) == 8; }
        public boolean isMultipleReceive() { return (flag & 16) == 16; }
    }

    private Conversation.ConversationType conversationType;
    private String targetId;
    private int messageId;
    private MessageDirection messageDirection;
    private String senderUserId;
    private ReceivedStatus receivedStatus = new ReceivedStatus(0);
    private SentStatus sentStatus;
    private long receivedTime;
    private long sentTime;
    private String objectName;
    private MessageContent content;
    private String extra;
    private String UId;

    public Message() {
    }

    public static Message obtain(String targetId, Conversation.ConversationType type, MessageContent content) {
        Message m = new Message();
        m.targetId = targetId;
        m.conversationType = type;
        m.setContent(content);
        return m;
    }

    public Conversation.ConversationType getConversationType() { return conversationType; }
    public void setConversationType(Conversation.ConversationType t) { this.conversationType = t; }
    public String getTargetId() { return targetId; }
    public void setTargetId(String targetId) { this.targetId = targetId; }
    public int getMessageId() { return messageId; }
    public void setMessageId(int id) { this.messageId = id; }
    public MessageDirection getMessageDirection() { return messageDirection; }
    public void setMessageDirection(MessageDirection d) { this.messageDirection = d; }
    public String getSenderUserId() { return senderUserId; }
    public void setSenderUserId(String id) { this.senderUserId = id; }
    public ReceivedStatus getReceivedStatus() { return receivedStatus; }
    public void setReceivedStatus(ReceivedStatus s) { this.receivedStatus = s; }
    public SentStatus getSentStatus() { return sentStatus; }
    public void setSentStatus(SentStatus s) { this.sentStatus = s; }
    public long getReceivedTime() { return receivedTime; }
    public void setReceivedTime(long t) { this.receivedTime = t; }
    public long getSentTime() { return sentTime; }
    public void setSentTime(long t) { this.sentTime = t; }
    public String getExtra() { return extra; }
    public void setExtra(String extra) { this.extra = extra; }
    public String getUId() { return UId; }
    public void setUId(String uid) { this.UId = uid; }
    public MessageContent getContent() { return content; }

    public void setContent(MessageContent content) {
        this.content = content;
        if (content != null) {
            String name = MessageContent.objectNameOf(content.getClass());
            if (name != null) objectName = name;
        }
    }

    public String getObjectName() { return objectName; }
    public void setObjectName(String objectName) { this.objectName = objectName; }

    @Override
    public String toString() {
        return "Message{id=" + messageId + ", " + conversationType + ":" + targetId + ", " + objectName + ", " + messageDirection + ", from=" + senderUserId + "}";
    }
}
