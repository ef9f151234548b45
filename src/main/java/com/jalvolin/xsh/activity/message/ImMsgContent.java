/*
 * Defines a custom IM message type with text content and an extra string, registered under the tag
 * shown as counted and persisted. encode and the byte[] constructor convert both fields to and
 * from a UTF-8 JSON object with the keys content and extra. writeToParcel and the Parcel
 * constructor carry them across Android parcels in that same order. ImMsgProvider reads extra as
 * JSON with a type key to choose a label and a click action.
 */
package com.jalvolin.xsh.activity.message;

import android.os.Parcel;

import io.rong.common.ParcelUtils;
import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

@MessageTag(value = "AC:ImMsg", flag = MessageTag.ISCOUNTED | MessageTag.ISPERSISTED)
public class ImMsgContent extends MessageContent {

    private static final String TAG = "ImMsgContent";

    private String content;
    private String extra;

    /**
     * Sets only content; extra stays null until setExtra is called.
     */
    public static ImMsgContent obtain(String content) {
        ImMsgContent hbrm = new ImMsgContent();
        hbrm.setContent(content);

        return hbrm;
    }

    public ImMsgContent() {
    }

    /**
     * Each key is applied only if present, so a payload with only content leaves extra null, and a
     * JSON error is printed and leaves both fields unset.
     */
    public ImMsgContent(byte[] data) {
        String jsonStr = null;
        try {
            jsonStr = new String(data, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        try {
            JSONObject jsonObj = new JSONObject(jsonStr);
            if (jsonObj.has("content")) {
                setContent(jsonObj.optString("content"));
            }
            if (jsonObj.has("extra")) {
                setExtra(jsonObj.optString("extra"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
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

    /**
     * Overrides the base MessageContent accessors, so reads and writes of extra through the base
     * type use this field.
     */
    @Override
    public String getExtra() {
        return extra;
    }

    public void setContent(String name) {
        this.content = name;
    }

    @Override
    public void setExtra(String extra) {
        this.extra = extra;
    }

    /**
     * Reads content and then extra, matching the order in writeToParcel; swapping either side
     * would exchange the two values.
     */
    public ImMsgContent(Parcel in) {
        setContent(ParcelUtils.readFromParcel(in));
        setExtra(ParcelUtils.readFromParcel(in));
    }

    public static final Creator<ImMsgContent> CREATOR = new Creator<ImMsgContent>() {
        @Override
        public ImMsgContent createFromParcel(Parcel source) {
            return new ImMsgContent(source);
        }

        @Override
        public ImMsgContent[] newArray(int size) {
            return new ImMsgContent[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        ParcelUtils.writeToParcel(dest, getContent());
        ParcelUtils.writeToParcel(dest, getExtra());
    }


}
