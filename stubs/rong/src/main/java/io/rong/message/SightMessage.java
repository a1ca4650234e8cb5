// Stand-in for RongCloud IMLib's SightMessage (not served by any registry): a short video with its duration in seconds.
package io.rong.message;

import android.net.Uri;

import io.rong.imlib.MessageTag;

import org.json.JSONException;
import org.json.JSONObject;

@MessageTag(value = "RC:SightMsg", flag = MessageTag.ISCOUNTED)
public class SightMessage extends MediaMessageContent {
    private int duration;

    private SightMessage() {}

    public SightMessage(byte[] data) {
        JSONObject json = parseJson(data);
        readMedia(json);
        duration = json.optInt("duration");
    }

    public static SightMessage obtain(Uri localUri, int duration) {
        SightMessage m = new SightMessage();
        m.setLocalPath(localUri);
        m.duration = duration;
        return m;
    }

    public int getDuration() { return duration; }

    @Override
    public byte[] encode() {
        JSONObject json = getBaseJsonObject();
        putMedia(json);
        try {
            json.put("duration", duration);
        } catch (JSONException ignored) {
        }
        return toBytes(json);
    }
}
