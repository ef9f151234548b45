// Stand-in for RongCloud Push 5.x io.rong.push.notification.PushNotificationMessage (not served by any registry):
// the data of one push notification; Parcelable so it travels in the push broadcast's "message" extra.
package io.rong.push.notification;

import android.os.Parcel;
import android.os.Parcelable;

import io.rong.common.ParcelUtils;
import io.rong.push.RongPushClient;

public class PushNotificationMessage implements Parcelable {
    private String pushId;
    private RongPushClient.ConversationType conversationType = RongPushClient.ConversationType.PRIVATE;
    private String receivedTime;
    private String objectName;
    private String senderId;
    private String senderName;
    private String senderPortrait;
    private String targetId;
    private String targetUserName;
    private String pushTitle;
    private String pushContent;
    private String pushData;
    private String extra;

    public PushNotificationMessage() {
    }

    protected PushNotificationMessage(Parcel in) {
        pushId = ParcelUtils.readFromParcel(in);
        conversationType = RongPushClient.ConversationType.setValue(in.readInt());
        receivedTime = ParcelUtils.readFromParcel(in);
        objectName = ParcelUtils.readFromParcel(in);
        senderId = ParcelUtils.readFromParcel(in);
        senderName = ParcelUtils.readFromParcel(in);
        senderPortrait = ParcelUtils.readFromParcel(in);
        targetId = ParcelUtils.readFromParcel(in);
        targetUserName = ParcelUtils.readFromParcel(in);
        pushTitle = ParcelUtils.readFromParcel(in);
        pushContent = ParcelUtils.readFromParcel(in);
        pushData = ParcelUtils.readFromParcel(in);
        extra = ParcelUtils.readFromParcel(in);
    }

    public String getPushId() { return pushId; }
    public void setPushId(String v) { pushId = v; }
    public RongPushClient.ConversationType getConversationType() { return conversationType; }
    public void setConversationType(RongPushClient.ConversationType v) { conversationType = v; }
    public String getReceivedTime() { return receivedTime; }
    public void setReceivedTime(String v) { receivedTime = v; }
    public String getObjectName() { return objectName; }
    public void setObjectName(String v) { objectName = v; }
    public String getSenderId() { return senderId; }
    public void setSenderId(String v) { senderId = v; }
    public String getSenderName() { return senderName; }
    public void setSenderName(String v) { senderName = v; }
    public String getSenderPortrait() { return senderPortrait; }
    public void setSenderPortrait(String v) { senderPortrait = v; }
    public String getTargetId() { return targetId; }
    public void setTargetId(String v) { targetId = v; }
    public String getTargetUserName() { return targetUserName; }
    public void setTargetUserName(String v) { targetUserName = v; }
    public String getPushTitle() { return pushTitle; }
    public void setPushTitle(String v) { pushTitle = v; }
    public String getPushContent() { return pushContent; }
    public void setPushContent(String v) { pushContent = v; }
    public String getPushData() { return pushData; }
    public void setPushData(String v) { pushData = v; }
    public String getExtra() { return extra; }
    public void setExtra(String v) { extra = v; }

    @Override public int describeContents() { return 0; }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        ParcelUtils.writeToParcel(dest, pushId);
        dest.writeInt(conversationType == null ? 1 : conversationType.getValue());
        ParcelUtils.writeToParcel(dest, receivedTime);
        ParcelUtils.writeToParcel(dest, objectName);
        ParcelUtils.writeToParcel(dest, senderId);
        ParcelUtils.writeToParcel(dest, senderName);
        ParcelUtils.writeToParcel(dest, senderPortrait);
        ParcelUtils.writeToParcel(dest, targetId);
        ParcelUtils.writeToParcel(dest, targetUserName);
        ParcelUtils.writeToParcel(dest, pushTitle);
        ParcelUtils.writeToParcel(dest, pushContent);
        ParcelUtils.writeToParcel(dest, pushData);
        ParcelUtils.writeToParcel(dest, extra);
    }

    public static final Creator<PushNotificationMessage> CREATOR = new Creator<PushNotificationMessage>() {
        @Override public PushNotificationMessage createFromParcel(Parcel source) { return new PushNotificationMessage(source); }
        @Override public PushNotificationMessage[] newArray(int size) { return new PushNotificationMessage[size]; }
    };
}
