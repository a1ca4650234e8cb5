// Stand-in for RongCloud push's PushNotificationMessage (not served by any registry): what a message
// notification is about; travels as Intent extras to PushMessageReceiver.
package io.rong.push.notification;

import android.content.Intent;

public class PushNotificationMessage {
    private final String targetId;
    private final String conversationType;
    private final String objectName;
    private final String senderId;
    private final String pushContent;

    public PushNotificationMessage(String targetId, String conversationType, String objectName, String senderId,
            String pushContent) {
        this.targetId = targetId;
        this.conversationType = conversationType;
        this.objectName = objectName;
        this.senderId = senderId;
        this.pushContent = pushContent;
    }

    public String getTargetId() { return targetId; }

    /** Conversation type name, e.g. "PRIVATE". */
    public String getConversationType() { return conversationType; }

    public String getObjectName() { return objectName; }

    public String getSenderId() { return senderId; }

    public String getPushContent() { return pushContent; }

    public Intent writeTo(Intent intent) {
        return intent.putExtra("targetId", targetId).putExtra("conversationType", conversationType)
                .putExtra("objectName", objectName).putExtra("senderId", senderId).putExtra("pushContent", pushContent);
    }

    public static PushNotificationMessage from(Intent intent) {
        return new PushNotificationMessage(intent.getStringExtra("targetId"), intent.getStringExtra("conversationType"),
                intent.getStringExtra("objectName"), intent.getStringExtra("senderId"),
                intent.getStringExtra("pushContent"));
    }
}
