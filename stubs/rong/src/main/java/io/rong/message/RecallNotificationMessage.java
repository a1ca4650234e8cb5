// Stand-in for RongCloud IMLib's RecallNotificationMessage (not served by any registry): replaces the
// recalled message (originalMessageUId) in the conversation.
package io.rong.message;

import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

import org.json.JSONException;
import org.json.JSONObject;

@MessageTag(value = "RC:RcNtf", flag = MessageTag.ISPERSISTED)
public class RecallNotificationMessage extends MessageContent {
    private String operatorId;
    private long recallTime;
    private String originalObjectName;
    private String originalMessageUId;

    public RecallNotificationMessage(String operatorId, long recallTime, String originalObjectName,
            String originalMessageUId) {
        this.operatorId = operatorId;
        this.recallTime = recallTime;
        this.originalObjectName = originalObjectName;
        this.originalMessageUId = originalMessageUId;
    }

    public RecallNotificationMessage(byte[] data) {
        JSONObject json = parseJson(data);
        operatorId = json.optString("operatorId");
        recallTime = json.optLong("recallTime");
        originalObjectName = json.optString("originalObjectName");
        originalMessageUId = json.optString("originalMessageUId");
    }

    public String getOperatorId() { return operatorId; }

    public long getRecallTime() { return recallTime; }

    public String getOriginalObjectName() { return originalObjectName; }

    public String getOriginalMessageUId() { return originalMessageUId; }

    @Override
    public byte[] encode() {
        JSONObject json = getBaseJsonObject();
        try {
            json.put("operatorId", operatorId).put("recallTime", recallTime)
                    .put("originalObjectName", originalObjectName).put("originalMessageUId", originalMessageUId);
        } catch (JSONException ignored) {
        }
        return toBytes(json);
    }
}
