// Stand-in for RongCloud IMLib's HQVoiceMessage (not served by any registry): a high-quality voice clip with its duration in seconds.
package io.rong.message;

import android.net.Uri;

import io.rong.imlib.MessageTag;

import org.json.JSONException;
import org.json.JSONObject;

@MessageTag(value = "RC:HQVCMsg", flag = MessageTag.ISCOUNTED)
public class HQVoiceMessage extends MediaMessageContent {
    private int duration;

    private HQVoiceMessage() {}

    public HQVoiceMessage(byte[] data) {
        JSONObject json = parseJson(data);
        readMedia(json);
        duration = json.optInt("duration");
    }

    public static HQVoiceMessage obtain(Uri localUri, int duration) {
        HQVoiceMessage m = new HQVoiceMessage();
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
