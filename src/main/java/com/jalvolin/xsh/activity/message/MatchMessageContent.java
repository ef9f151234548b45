/*
 * Carries a six-field profile card (nick name, avatar, age, horoscope, career, hobby) as a custom
 * chat message tagged "AC:MatchMessage". The fields travel two ways. encode and the byte[]
 * constructor turn them into and out of a UTF-8 JSON object for sending. writeToParcel, the Parcel
 * constructor and CREATOR copy them across an Android Parcel. obtain builds an instance from plain
 * strings. The JSON path matches fields by key, but the Parcel path depends only on write and read
 * order, so both of its sides must change together.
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
 * The tag value is the same string MyCardPlugin.sendCardMessage passes as the typing-status type
 * when it sends this card.
 */
@MessageTag(value = "AC:MatchMessage", flag = 3)
public class MatchMessageContent extends MessageContent {
    private static final String TAG = "MatchMessageContent";

    /**
     * Leaves every field null; obtain and the decoding constructors fill them through the setters.
     */
    public MatchMessageContent() {

    }

    private String nickName;
    private String avatar;
    private String age;
    private String horoscope;
    private String career;
    private String hobby;

    /**
     * The parameter order differs from the field order: horoscope is third and age fourth, so
     * callers must pass arguments in this signature's order, not the field order.
     */
    public static MatchMessageContent obtain(String nickName, String avatar, String horoscope, String age, String career, String hobby) {
        MatchMessageContent matchMessageContent = new MatchMessageContent();
        matchMessageContent.setNickName(nickName);
        matchMessageContent.setAvatar(avatar);
        matchMessageContent.setAge(age);
        matchMessageContent.setHoroscope(horoscope);
        matchMessageContent.setCareer(career);
        matchMessageContent.setHobby(hobby);
        return matchMessageContent;
    }

    @Override
    public byte[] encode() {
        // Each field is stored under its own key. JSONObject.put with a null value leaves the key
        // out, so after decoding that field stays null.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("nickName", getNickName());
            jsonObject.put("avatar", getAvatar());
            jsonObject.put("age", getAge());
            jsonObject.put("horoscope", getHoroscope());
            jsonObject.put("career", getCareer());
            jsonObject.put("hobby", getHobby());
        } catch (Exception e) {
            e.printStackTrace();
        }

        String s = jsonObject.toString();
        byte[] bytes = null;
        try {
            // On the UnsupportedEncodingException path bytes stays null, and null is returned as
            // the payload.
            bytes = s.getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return bytes;
    }

    public String getAge() {
        return age;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getCareer() {
        return career;
    }

    public String getHobby() {
        return hobby;
    }

    public String getHoroscope() {
        return horoscope;
    }

    public String getNickName() {
        return nickName;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setCareer(String career) {
        this.career = career;
    }

    public void setHobby(String hobby) {
        this.hobby = hobby;
    }

    public void setHoroscope(String horoscope) {
        this.horoscope = horoscope;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order is nickName, avatar, age, hobby, career, horoscope. Parcel values carry
        // no keys, so the Parcel constructor must read in exactly this order.
        ParcelUtils.writeToParcel(dest, getNickName());
        ParcelUtils.writeToParcel(dest, getAvatar());
        ParcelUtils.writeToParcel(dest, getAge());
        ParcelUtils.writeToParcel(dest, getHobby());
        ParcelUtils.writeToParcel(dest, getCareer());
        ParcelUtils.writeToParcel(dest, getHoroscope());
    }

    /**
     * Decodes the JSON produced by encode. Only keys present in the object are applied, so absent
     * keys leave their fields null, and a JSONException is printed with no field set from then on.
     */
    public MatchMessageContent(byte[] data) {
        String jsonStr = null;
        try {
            jsonStr = new String(data, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        try {
            JSONObject jsonObject = new JSONObject(jsonStr);
            if (jsonObject.has("nickName"))
                setNickName(jsonObject.optString("nickName"));
            if (jsonObject.has("avatar"))
                setAvatar(jsonObject.optString("avatar"));
            if (jsonObject.has("age"))
                setAge(jsonObject.optString("age"));
            if (jsonObject.has("horoscope"))
                setHoroscope(jsonObject.optString("horoscope"));
            if (jsonObject.has("career"))
                setCareer(jsonObject.optString("career"));
            if (jsonObject.has("hobby"))
                setHobby(jsonObject.optString("hobby"));

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads the six strings in the order writeToParcel wrote them. Reordering only one side would
     * put values into the wrong fields.
     */
    public MatchMessageContent(Parcel in) {
        setNickName(ParcelUtils.readFromParcel(in));
        setAvatar(ParcelUtils.readFromParcel(in));
        setAge(ParcelUtils.readFromParcel(in));
        setHobby(ParcelUtils.readFromParcel(in));
        setCareer(ParcelUtils.readFromParcel(in));
        setHoroscope(ParcelUtils.readFromParcel(in));
    }

    /**
     * Android uses CREATOR to rebuild the message from a Parcel through the Parcel constructor;
     * newArray returns a typed array of the requested size.
     */
    public static final Parcelable.Creator<MatchMessageContent> CREATOR = new Parcelable.Creator() {
        @Override
        public Object createFromParcel(Parcel source) {
            return new MatchMessageContent(source);
        }

        @Override
        public Object[] newArray(int size) {
            return new MatchMessageContent[size];
        }
    };
}
