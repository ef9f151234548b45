/*
 * Defines the custom IM message that carries an activity notification as two strings, content and
 * extra. For sending and storage it round-trips through a UTF-8 JSON object with those two keys.
 * Through a Parcel it writes and reads the two strings in the same order. ActiveNotifiedActivity
 * reads extra as a JSON string holding nickName, avatar and userId.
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
 * Flag 3 is MessageTag.ISCOUNTED, so these messages are stored and add to the unread count.
 */
@MessageTag(value = "AC:Activity", flag = 3)
public class ActivityMsgContent extends MessageContent {
    private String content;
    private String extra;

    public ActivityMsgContent() {

    }

    /**
     * A missing key leaves its field null, and JSON that fails to parse is only logged, which
     * leaves both fields null.
     */
    public ActivityMsgContent(byte[] data) {
        String jsonStr = null;

        try {
            jsonStr = new String(data, "UTF-8");
        } catch (UnsupportedEncodingException e1) {
            e1.printStackTrace();
        }

        try {
            JSONObject jsonObject = new JSONObject(jsonStr);

            if (jsonObject.has("content")) {
                setContent(jsonObject.optString("content"));
            }
            if (jsonObject.has("extra")) {
                setExtra(jsonObject.optString("extra"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    public ActivityMsgContent(Parcel in) {
        setContent(ParcelUtils.readFromParcel(in));
        setExtra(ParcelUtils.readFromParcel(in));

    }

    /**
     * Sets only content, so extra stays null; because JSONObject.put with a null value stores
     * nothing, encode then leaves out the extra key.
     */
    public static ActivityMsgContent obtain(String content) {
        ActivityMsgContent model = new ActivityMsgContent();
        model.setContent(content);
        return model;
    }

    @Override
    public byte[] encode() {
        JSONObject jsonObj = new JSONObject();

        try {
            jsonObj.put("content", getContent());
            jsonObj.put("extra", getExtra());
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            return jsonObj.toString().getBytes("UTF-8");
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
     * The field order must match the Parcel constructor, which reads content first and extra
     * second.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        ParcelUtils.writeToParcel(dest, getContent());
        ParcelUtils.writeToParcel(dest, getExtra());
    }

    public static final Parcelable.Creator<ActivityMsgContent> CREATOR = new Parcelable.Creator<ActivityMsgContent>() {
        @Override
        public ActivityMsgContent createFromParcel(Parcel source) {
            return new ActivityMsgContent(source);
        }

        @Override
        public ActivityMsgContent[] newArray(int size) {
            return new ActivityMsgContent[size];
        }
    };
}
