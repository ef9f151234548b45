/*
 * Defines a custom IM message type that carries one nickname and is registered under the tag shown
 * as counted and persisted. encode writes the nickname as a UTF-8 JSON object under the key
 * nickName, and the byte[] constructor reads it back. writeToParcel and the Parcel constructor
 * carry the same single field across Android parcels.
 */
package com.jalvolin.xsh.activity.message;

import android.os.Parcel;

import io.rong.common.ParcelUtils;
import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

@MessageTag(value = "AC:HelpMessage", flag = MessageTag.ISCOUNTED | MessageTag.ISPERSISTED)
public class HelpMessageContent extends MessageContent {

    private static final String TAG = "HelpMessageContent";

    private String nickName;

    /**
     * Factory for an outgoing message with only the nickname set.
     */
    public static HelpMessageContent obtain(String nickName) {
        HelpMessageContent hbrm = new HelpMessageContent();
        hbrm.setNickName(nickName);

        return hbrm;
    }

    public HelpMessageContent() {
    }

    /**
     * JSON errors are printed and leave nickName null, and a payload without the nickName key also
     * leaves it null.
     */
    public HelpMessageContent(byte[] data) {
        String jsonStr = null;
        try {
            jsonStr = new String(data, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        try {
            JSONObject jsonObj = new JSONObject(jsonStr);
            if (jsonObj.has("nickName")) {
                setNickName(jsonObj.optString("nickName"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public byte[] encode() {
        JSONObject jsonObj = new JSONObject();
        try {
            jsonObj.put("nickName", getNickName());
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            return jsonObj.toString().getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        // Reached only if the UTF-8 conversion throws.
        return null;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String name) {
        this.nickName = name;
    }

    /**
     * Reads the single field written by writeToParcel; if fields are added, both sides must keep
     * the same order and count.
     */
    public HelpMessageContent(Parcel in) {
        setNickName(ParcelUtils.readFromParcel(in));
    }

    public static final Creator<HelpMessageContent> CREATOR = new Creator<HelpMessageContent>() {
        @Override
        public HelpMessageContent createFromParcel(Parcel source) {
            return new HelpMessageContent(source);
        }

        @Override
        public HelpMessageContent[] newArray(int size) {
            return new HelpMessageContent[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        ParcelUtils.writeToParcel(dest, getNickName());
    }


}
