/*
 * Defines the custom IM message that carries a contact detail. Its content holds the value, its
 * extra holds a JSON string whose sendType names the kind of contact, and it may also carry the
 * sender's user info. It encodes to UTF-8 JSON with the keys content, extra and, when user info is
 * present, user, and decodes from the same shape. A Parcel writes and reads content, extra and
 * user info in that order.
 */
package com.jalvolin.xsh.activity.message;

import android.os.Parcel;

import io.rong.common.ParcelUtils;
import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.UserInfo;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Flag 3 is MessageTag.ISCOUNTED, so messages of type AC:TxtMsg are stored and counted as unread.
 */
@MessageTag(value = "AC:TxtMsg", flag = 3)
public class ContactMsgContent extends MessageContent {
    private String content;
    private String extra;

    public ContactMsgContent() {

    }

    /**
     * Keys absent from the JSON leave their fields null. If user is present but is not a JSON
     * object, the content and extra already read are kept and the failure is only logged.
     */
    public ContactMsgContent(byte[] data) {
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
            if (jsonObject.has("user")) {
                setUserInfo(parseJsonToUserInfo(jsonObject.getJSONObject("user")));
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    public ContactMsgContent(Parcel in) {
        setContent(ParcelUtils.readFromParcel(in));
        setExtra(ParcelUtils.readFromParcel(in));
        setUserInfo(ParcelUtils.readFromParcel(in,UserInfo.class));
    }

    /**
     * Leaves user info unset, so encode writes no user key for a message built this way.
     */
    public static ContactMsgContent obtain(String content, String extra) {
        ContactMsgContent model = new ContactMsgContent();
        model.setContent(content);
        model.setExtra(extra);
        return model;
    }

    @Override
    public byte[] encode() {
        JSONObject jsonObj = new JSONObject();

        try {
            jsonObj.put("content", getContent());
            jsonObj.put("extra", getExtra());
            // getJSONUserInfo is inherited from MessageContent, and the user key is written only
            // when it returns non-null.
            if (getJSONUserInfo() != null) {
                jsonObj.putOpt("user", getJSONUserInfo());
            }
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
     * The order must match the Parcel constructor: content, then extra, then user info.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        ParcelUtils.writeToParcel(dest, getContent());
        ParcelUtils.writeToParcel(dest, getExtra());
        ParcelUtils.writeToParcel(dest, getUserInfo());
    }

    public static final Creator<ContactMsgContent> CREATOR = new Creator<ContactMsgContent>() {
        @Override
        public ContactMsgContent createFromParcel(Parcel source) {
            return new ContactMsgContent(source);
        }

        @Override
        public ContactMsgContent[] newArray(int size) {
            return new ContactMsgContent[size];
        }
    };
}
