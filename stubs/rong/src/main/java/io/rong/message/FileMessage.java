// Stand-in for RongCloud IMLib's FileMessage (not served by any registry): a file sent inside the message.
package io.rong.message;

import android.net.Uri;

import io.rong.imlib.MessageTag;

@MessageTag(value = "RC:FileMsg", flag = MessageTag.ISCOUNTED)
public class FileMessage extends MediaMessageContent {
    private FileMessage() {}

    public FileMessage(byte[] data) { readMedia(parseJson(data)); }

    public static FileMessage obtain(Uri localUri) {
        FileMessage m = new FileMessage();
        m.setLocalPath(localUri);
        return m;
    }

    @Override
    public byte[] encode() {
        org.json.JSONObject json = getBaseJsonObject();
        putMedia(json);
        return toBytes(json);
    }
}
