// Stand-in for RongCloud IMLib's VoiceMessage (not served by any registry): a voice clip (AMR/AAC file) with its duration in seconds.
package io.rong.message;

import android.net.Uri;

import io.rong.imlib.MessageTag;

import org.json.JSONException;
import org.json.JSONObject;

@MessageTag(value = "RC:VcMsg", flag = MessageTag.ISCOUNTED)
public class VoiceMessage extends MediaMessageContent {
    private int duration;

    private VoiceMessage() {}

    public VoiceMessage(byte[] data) {
        JSONObject json = parseJson(data);
        readMedia(json);
        duration = json.optInt("duration");
    }

    public static VoiceMessage obtain(Uri localUri, int duration) {
        VoiceMessage m = new VoiceMessage();
        m.setLocalPath(localUri);
        m.duration = duration;
        return m;
    }

    public Uri getUri() { return getLocalPath(); }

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
