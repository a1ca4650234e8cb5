// Stand-in for RongCloud IMLib's ImageMessage (not served by any registry): an image sent inside the message.
package io.rong.message;

import android.net.Uri;

import io.rong.imlib.MessageTag;

import org.json.JSONException;
import org.json.JSONObject;

@MessageTag(value = "RC:ImgMsg", flag = MessageTag.ISCOUNTED)
public class ImageMessage extends MediaMessageContent {
    private Uri thumUri;
    private boolean isFull;

    private ImageMessage() {}

    public ImageMessage(byte[] data) {
        JSONObject json = parseJson(data);
        readMedia(json);
        isFull = json.optBoolean("isFull");
    }

    public static ImageMessage obtain(Uri thumUri, Uri localUri) { return obtain(thumUri, localUri, false); }

    public static ImageMessage obtain(Uri thumUri, Uri localUri, boolean isFull) {
        ImageMessage m = new ImageMessage();
        m.thumUri = thumUri;
        m.setLocalPath(localUri);
        m.isFull = isFull;
        return m;
    }

    public Uri getThumUri() { return thumUri != null ? thumUri : getLocalPath(); }

    public Uri getLocalUri() { return getLocalPath(); }

    public boolean isFull() { return isFull; }

    @Override
    public byte[] encode() {
        JSONObject json = getBaseJsonObject();
        putMedia(json);
        try {
            json.put("isFull", isFull);
        } catch (JSONException ignored) {
        }
        return toBytes(json);
    }
}
