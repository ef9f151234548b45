// Stand-in for RongCloud IMLib 5.x io.rong.message.TextMessage (not served by any registry): plain text body,
// encoded as UTF-8 JSON {"content","extra","user"}.
package io.rong.message;

import android.os.Parcel;

import org.json.JSONObject;

import java.nio.charset.StandardCharsets;

import io.rong.common.ParcelUtils;
import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.UserInfo;

@MessageTag(value = "RC:TxtMsg", flag = MessageTag.ISCOUNTED)
public class TextMessage extends MessageContent {
    private String content;

    public TextMessage() {
    }

    public TextMessage(String content) {
        this.content = content;
    }

    public TextMessage(byte[] data) {
        if (data == null) return;
        try {
            JSONObject json = new JSONObject(new String(data, StandardCharsets.UTF_8));
            if (json.has("content")) content = json.optString("content");
            if (json.has("extra")) setExtra(json.optString("extra"));
            if (json.has("user")) setUserInfo(parseJsonToUserInfo(json.getJSONObject("user")));
        } catch (Exception e) {
            content = null;
        }
    }

    public TextMessage(Parcel in) {
        content = ParcelUtils.readFromParcel(in);
        setExtra(ParcelUtils.readFromParcel(in));
        setUserInfo(ParcelUtils.readFromParcel(in, UserInfo.class));
    }

    public static TextMessage obtain(String text) {
        return new TextMessage(text);
    }

    public String getContent() { return content; }

    public void setContent(String content) { this.content = content; }

    @Override
    public byte[] encode() {
        JSONObject json = new JSONObject();
        try {
            json.put("content", content);
            if (getExtra() != null) json.put("extra", getExtra());
            if (getJSONUserInfo() != null) json.put("user", getJSONUserInfo());
        } catch (Exception ignored) {
        }
        return json.toString().getBytes(StandardCharsets.UTF_8);
    }

    @Override public int describeContents() { return 0; }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        ParcelUtils.writeToParcel(dest, content);
        ParcelUtils.writeToParcel(dest, getExtra());
        ParcelUtils.writeToParcel(dest, getUserInfo());
    }

    public static final Creator<TextMessage> CREATOR = new Creator<TextMessage>() {
        @Override public TextMessage createFromParcel(Parcel source) { return new TextMessage(source); }
        @Override public TextMessage[] newArray(int size) { return new TextMessage[size]; }
    };

    @Override
    public String toString() { return "TextMessage{" + content + "}"; }
}
