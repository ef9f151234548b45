/*
 * Carries a message payload of two strings, content and extra, for the Rong IM library, tagged
 * "AC:TextMsg" so the library counts and persists it. The payload travels in two forms. encode()
 * and the byte[] constructor turn it into and back from a UTF-8 JSON object. writeToParcel and the
 * Parcel constructor, reached through CREATOR, pass it between Android components. Each pair must
 * agree on key names or field order, and obtain builds a filled instance ready to send.
 */
package com.jalvolin.xsh.activity.message;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import io.rong.common.ParcelUtils;
import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * <pre>
 *     desc   : 自定义消息，系统消息
 * </pre>
 */
@MessageTag(value = "AC:TextMsg", flag = MessageTag.ISCOUNTED | MessageTag.ISPERSISTED)
public class SystemMessageContent extends MessageContent {

    private String content;
    private String extra;

    public SystemMessageContent() {
    }

    /**
     * Reads content first and extra second, the same order writeToParcel writes them; changing
     * only one side would swap the two values.
     */
    public SystemMessageContent(Parcel in) {
        setContent(ParcelUtils.readFromParcel(in));
        setExtra(ParcelUtils.readFromParcel(in));
    }

    /**
     * 构造函数
     *
     * @param data message的json字符串形式
     */
    public SystemMessageContent(byte[] data) {
        String jsonStr = null;
        try {
            jsonStr = new String(data, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        try {
            // Malformed JSON is caught below, so the instance is still created, with both fields
            // left null.
            JSONObject object = new JSONObject(jsonStr);
            // A key missing from the payload leaves its field null; for example {"content":"hi"}
            // yields content "hi" and extra null.
            if (object.has("content")) {
                setContent(object.optString("content"));
            }
            if (object.has("extra")) {
                setExtra(object.optString("extra"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static SystemMessageContent obtain(String msg, String extra) {
        SystemMessageContent content = new SystemMessageContent();
        content.setContent(msg);
        content.setExtra(extra);
        return content;
    }

    @Override
    public byte[] encode() {
        JSONObject object = new JSONObject();
        try {
            // Null or empty strings are left out of the JSON. A message with content "" and extra
            // "x" encodes as {"extra":"x"}, and decoding that gives content null rather than "".
            if (!TextUtils.isEmpty(getContent()))
                object.put("content", getContent());
            if (!TextUtils.isEmpty(getExtra()))
                object.put("extra", getExtra());
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            // The method returns null only when UTF-8 encoding fails; a JSON error above still
            // returns whatever keys were put.
            return object.toString().getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return null;
    }

    public String getContent() {
        return content;
    }

    @Override
    public String getExtra() {
        return extra;
    }

    public void setContent(String content) {
        this.content = content;
    }

    @Override
    public void setExtra(String extra) {
        this.extra = extra;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Write order must match the read order in the Parcel constructor: content, then extra.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        ParcelUtils.writeToParcel(dest, getContent());
        ParcelUtils.writeToParcel(dest, getExtra());
    }

    /**
     * Static factory that Android looks up to rebuild instances from a Parcel through the Parcel
     * constructor.
     */
    public static final Parcelable.Creator<SystemMessageContent> CREATOR = new Parcelable.Creator<SystemMessageContent>() {

        @Override
        public SystemMessageContent createFromParcel(Parcel source) {
            return new SystemMessageContent(source);
        }

        @Override
        public SystemMessageContent[] newArray(int size) {
            return new SystemMessageContent[size];
        }
    };
}
