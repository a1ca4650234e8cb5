// Stand-in for RongCloud IMLib's MessageContent (not served by any registry): base of every message body.
// Subclasses carry @MessageTag, encode() to JSON bytes and have a (byte[]) constructor that decodes them;
// the base part of the JSON holds the sender's user info under "user".
package io.rong.imlib.model;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import io.rong.common.ParcelUtils;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class MessageContent implements Parcelable {
    private UserInfo userInfo;

    protected MessageContent() {}

    public abstract byte[] encode();

    public UserInfo getUserInfo() { return userInfo; }

    public void setUserInfo(UserInfo userInfo) { this.userInfo = userInfo; }

    public JSONObject getBaseJsonObject() {
        JSONObject json = new JSONObject();
        if (userInfo != null) {
            try {
                JSONObject user = new JSONObject();
                user.put("id", userInfo.getUserId());
                user.putOpt("name", userInfo.getName());
                if (userInfo.getPortraitUri() != null) user.put("portrait", userInfo.getPortraitUri().toString());
                json.put("user", user);
            } catch (JSONException ignored) {
            }
        }
        return json;
    }

    public void parseBaseJsonObject(JSONObject json) {
        JSONObject user = json == null ? null : json.optJSONObject("user");
        if (user != null && user.has("id")) {
            String portrait = user.optString("portrait", "");
            userInfo = new UserInfo(user.optString("id"), user.optString("name", null),
                    portrait.isEmpty() ? null : Uri.parse(portrait));
        }
    }

    public void writeToBaseInfoParcel(Parcel dest) {
        ParcelUtils.writeToParcel(dest, userInfo == null ? null : userInfo.getUserId());
        ParcelUtils.writeToParcel(dest, userInfo == null ? null : userInfo.getName());
        Uri portrait = userInfo == null ? null : userInfo.getPortraitUri();
        ParcelUtils.writeToParcel(dest, portrait == null ? null : portrait.toString());
    }

    public void readFromBaseInfoParcel(Parcel in) {
        String id = ParcelUtils.readFromParcel(in);
        String name = ParcelUtils.readFromParcel(in);
        String portrait = ParcelUtils.readFromParcel(in);
        userInfo = id == null ? null : new UserInfo(id, name, portrait == null ? null : Uri.parse(portrait));
    }

    @Override
    public int describeContents() { return 0; }

    /** Built-in types parcel as their encoded JSON; the app's own types override this. */
    @Override
    public void writeToParcel(Parcel dest, int flags) { dest.writeByteArray(encode()); }

    /** Parses encoded bytes into JSON (empty object when unreadable) and reads the base part. */
    protected JSONObject parseJson(byte[] data) {
        JSONObject json;
        try {
            json = new JSONObject(data == null ? "{}" : new String(data, java.nio.charset.StandardCharsets.UTF_8));
        } catch (JSONException e) {
            json = new JSONObject();
        }
        parseBaseJsonObject(json);
        return json;
    }

    /** Serialises a JSON body built on getBaseJsonObject(). */
    protected static byte[] toBytes(JSONObject json) {
        return json.toString().getBytes(java.nio.charset.StandardCharsets.UTF_8);
    }
}
