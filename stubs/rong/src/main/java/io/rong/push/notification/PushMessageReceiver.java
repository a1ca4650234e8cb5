// Stand-in for RongCloud push's PushMessageReceiver (not served by any registry): base of the app's push
// receiver. Declared in the app manifest for ACTION_ARRIVED / ACTION_CLICKED; IMCenter's message
// notifications broadcast ACTION_CLICKED when tapped. A click the subclass does not handle (returns false)
// opens the conversation through RouteUtils.
package io.rong.push.notification;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import io.rong.imkit.utils.RouteUtils;
import io.rong.imlib.model.Conversation;
import io.rong.push.PushType;

public class PushMessageReceiver extends BroadcastReceiver {
    public static final String ACTION_ARRIVED = "io.rong.push.intent.MESSAGE_ARRIVED";
    public static final String ACTION_CLICKED = "io.rong.push.intent.MESSAGE_CLICKED";

    @Override
    public void onReceive(Context context, Intent intent) {
        PushNotificationMessage message = PushNotificationMessage.from(intent);
        PushType type = PushType.from(intent.getStringExtra("pushType"));
        if (ACTION_ARRIVED.equals(intent.getAction())) {
            onNotificationMessageArrived(context, type, message);
        } else if (ACTION_CLICKED.equals(intent.getAction()) && !onNotificationMessageClicked(context, type, message)
                && message.getTargetId() != null) {
            Conversation.ConversationType conversationType;
            try {
                conversationType = Conversation.ConversationType.valueOf(String.valueOf(message.getConversationType()));
            } catch (IllegalArgumentException e) {
                conversationType = Conversation.ConversationType.PRIVATE;
            }
            RouteUtils.routeToConversationActivity(context, conversationType, message.getTargetId());
        }
    }

    /** True when the app shows the notification itself. */
    public boolean onNotificationMessageArrived(Context context, PushType pushType, PushNotificationMessage message) {
        return false;
    }

    /** True when the app handled the click itself. */
    public boolean onNotificationMessageClicked(Context context, PushType pushType, PushNotificationMessage message) {
        return false;
    }
}
