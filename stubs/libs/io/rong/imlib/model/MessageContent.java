// Stand-in for RongCloud IMLib 5.x io.rong.imlib.model.MessageContent (not served by any registry): base of every
// message body. Subclasses carry @MessageTag, encode() to bytes and decode in a (byte[]) constructor; the store
// uses those to carry encoded messages (RongIMClient.deliverIncomingMessage(..., objectName, byte[])).
package io.rong.imlib.model;

import android.net.Uri;
import android.os.Parcelable;
import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

import io.rong.imlib.MessageTag;

public abstract class MessageContent implements Parcelable {
    private UserInfo userInfo;
    private String mExtra; // not "extra": app subclasses declare their own extra field, which Gson would see twice
    private boolean destruct;
    private long destructTime;

    public MessageContent() {
    }

    public MessageContent(byte[] data) {
    }

    public abstract byte[] encode();

    public UserInfo getUserInfo() { return userInfo; }
    public void setUserInfo(UserInfo info) { this.userInfo = info; }
    public String getExtra() { return mExtra; }
    public void setExtra(String extra) { this.mExtra = extra; }
    public boolean isDestruct() { return destruct; }
    public void setDestruct(boolean destruct) { this.destruct = destruct; }
    public long getDestructTime() { return destructTime; }
    public void setDestructTime(long t) { this.destructTime = t; }

    /** The attached user info as {"id","name","portrait","extra"}, or null when none is attached. */
    public JSONObject getJSONUserInfo() {
        UserInfo info = getUserInfo();
        if (info == null || info.getUserId() == null) return null;
        JSONObject json = new JSONObject();
        try {
            json.put("id", info.getUserId());
            if (!TextUtils.isEmpty(info.getName())) json.put("name", info.getName());
            if (info.getPortraitUri() != null) json.put("portrait", info.getPortraitUri().toString());
            if (!TextUtils.isEmpty(info.getExtra())) json.put("extra", info.getExtra());
        } catch (JSONException e) {
            return null;
        }
        return json;
    }

    /** Reads the object written by getJSONUserInfo(); null when the id is missing. */
    public UserInfo parseJsonToUserInfo(JSONObject json) {
        if (json == null) return null;
        String id = json.optString("id");
        if (TextUtils.isEmpty(id)) return null;
        String portrait = json.optString("portrait");
        UserInfo info = new UserInfo(id, json.optString("name", null),
                TextUtils.isEmpty(portrait) ? null : Uri.parse(portrait));
        if (json.has("extra")) info.setExtra(json.optString("extra"));
        return info;
    }

    /** Object name from the class's @MessageTag, or null. */
    public static String objectNameOf(Class<?> cls) {
        MessageTag tag = cls == null ? null : cls.getAnnotation(MessageTag.class);
        return tag == null ? null : tag.value();
    }

    /** Persist flag from the class's @MessageTag (MessageTag.NONE without a tag). */
    public static int flagOf(Class<?> cls) {
        MessageTag tag = cls == null ? null : cls.getAnnotation(MessageTag.class);
        return tag == null ? MessageTag.NONE : tag.flag();
    }
}
