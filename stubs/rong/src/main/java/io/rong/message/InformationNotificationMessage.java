// Stand-in for RongCloud IMLib's InformationNotificationMessage (not served by any registry): a grey info
// line, stored but not counted as unread.
package io.rong.message;

import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

import org.json.JSONException;
import org.json.JSONObject;

@MessageTag(value = "RC:InfoNtf", flag = MessageTag.ISPERSISTED)
public class InformationNotificationMessage extends MessageContent {
    private String message;

    private InformationNotificationMessage() {}

    public InformationNotificationMessage(byte[] data) { message = parseJson(data).optString("message"); }

    public static InformationNotificationMessage obtain(String message) {
        InformationNotificationMessage m = new InformationNotificationMessage();
        m.message = message;
        return m;
    }

    public String getMessage() { return message; }

    @Override
    public byte[] encode() {
        JSONObject json = getBaseJsonObject();
        try {
            json.put("message", message);
        } catch (JSONException ignored) {
        }
        return toBytes(json);
    }
}
