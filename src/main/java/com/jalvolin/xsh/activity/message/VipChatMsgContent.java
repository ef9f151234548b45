/*
 * Holds a social-contact message for the Rong IM library: an avatar URL plus wx and qq strings,
 * tagged "AC:VipChatMsg" so the library counts and persists it. encode() and the byte[]
 * constructor convert it to and from a UTF-8 JSON object keyed "avatar", "wx" and "qq".
 * writeToParcel and the Parcel constructor, reached through CREATOR, carry it across Android
 * components in the fixed order avatar, wx, qq. VipChatMsgProvider reads the three getters to draw
 * the card.
 */
package com.jalvolin.xsh.activity.message;

import android.os.Parcel;
import android.os.Parcelable;

import io.rong.common.ParcelUtils;
import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * <pre>
 *     desc   : 自定义消息，社交类
 * </pre>
 */
@MessageTag(value = "AC:VipChatMsg", flag = MessageTag.ISCOUNTED | MessageTag.ISPERSISTED)
public class VipChatMsgContent extends MessageContent {

    private String avatar;  //头像
    private String wx;
    private String qq;

    public VipChatMsgContent() {
    }

    /**
     * Reads fields in the order writeToParcel writes them: avatar, wx, qq. Reordering one side
     * alone would mix up the values.
     */
    public VipChatMsgContent(Parcel in) {
        setAvatar(ParcelUtils.readFromParcel(in));
        setWx(ParcelUtils.readFromParcel(in));
        setQq(ParcelUtils.readFromParcel(in));
    }

    /**
     * 构造函数
     *
     * @param data message的json字符串形式
     */
    public VipChatMsgContent(byte[] data) {
        String jsonStr = null;
        try {
            jsonStr = new String(data, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        try {
            // Malformed JSON is caught below and leaves every field null.
            JSONObject object = new JSONObject(jsonStr);
            // Absent keys leave their field null. For {"wx":"abc"}, wx is "abc" while avatar and
            // qq stay null.
            if (object.has("avatar")) {
                setAvatar(object.optString("avatar"));
            }
            if (object.has("wx")) {
                setWx(object.optString("wx"));
            }
            if (object.has("qq")) {
                setQq(object.optString("qq"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static VipChatMsgContent obtain(String avatar, String wx, String qq) {
        VipChatMsgContent content = new VipChatMsgContent();
        content.setAvatar(avatar);
        content.setWx(wx);
        content.setQq(qq);
        return content;
    }

    @Override
    public byte[] encode() {
        JSONObject object = new JSONObject();
        try {
            // Every field is put, including empty strings, unlike SystemMessageContent. On
            // Android, JSONObject.put with a null value removes the key. So wx = null is dropped
            // and decodes back as null, while wx = "" is kept and decodes back as "".
            object.put("avatar", getAvatar());
            object.put("wx", getWx());
            object.put("qq", getQq());
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            // Returns null only if UTF-8 encoding fails.
            return object.toString().getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return null;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getQq() {
        return qq;
    }

    public String getWx() {
        return wx;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setQq(String qq) {
        this.qq = qq;
    }

    public void setWx(String wx) {
        this.wx = wx;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Order avatar, wx, qq must match the Parcel constructor.
        ParcelUtils.writeToParcel(dest, getAvatar());
        ParcelUtils.writeToParcel(dest, getWx());
        ParcelUtils.writeToParcel(dest, getQq());
    }

    /**
     * Static factory Android uses to rebuild instances from a Parcel.
     */
    public static final Parcelable.Creator<VipChatMsgContent> CREATOR = new Parcelable.Creator<VipChatMsgContent>() {

        @Override
        public VipChatMsgContent createFromParcel(Parcel source) {
            return new VipChatMsgContent(source);
        }

        @Override
        public VipChatMsgContent[] newArray(int size) {
            return new VipChatMsgContent[size];
        }
    };
}
