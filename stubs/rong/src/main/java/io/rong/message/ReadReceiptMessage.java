// Stand-in for RongCloud IMLib's ReadReceiptMessage (not served by any registry): "I have read everything
// you sent up to lastMessageSendTime"; not stored.
package io.rong.message;

import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

import org.json.JSONException;
import org.json.JSONObject;

@MessageTag(value = "RC:ReadNtf", flag = MessageTag.NONE)
public class ReadReceiptMessage extends MessageContent {
    private long lastMessageSendTime;

    private ReadReceiptMessage() {}

    public ReadReceiptMessage(byte[] data) { lastMessageSendTime = parseJson(data).optLong("lastMessageSendTime"); }

    public static ReadReceiptMessage obtain(long lastMessageSendTime) {
        ReadReceiptMessage m = new ReadReceiptMessage();
        m.lastMessageSendTime = lastMessageSendTime;
        return m;
    }

    public long getLastMessageSendTime() { return lastMessageSendTime; }

    @Override
    public byte[] encode() {
        JSONObject json = getBaseJsonObject();
        try {
            json.put("lastMessageSendTime", lastMessageSendTime);
        } catch (JSONException ignored) {
        }
        return toBytes(json);
    }
}
