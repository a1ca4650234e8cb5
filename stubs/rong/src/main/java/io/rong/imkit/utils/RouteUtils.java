// Stand-in for RongCloud IMKit's RouteUtils (not served by any registry): opens the activity the app
// registered for a screen. The conversation screen gets extras "targetId" and "ConversationType" (the type's
// name in lower case, e.g. "private", "group").
package io.rong.imkit.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import io.rong.common.rlog.RLog;
import io.rong.imlib.model.Conversation;

import java.util.EnumMap;
import java.util.Locale;
import java.util.Map;

public final class RouteUtils {
    public static final String TARGET_ID = "targetId";
    public static final String CONVERSATION_TYPE = "ConversationType";

    public enum RongActivityType { ConversationActivity }

    private static final Map<RongActivityType, Class<? extends Activity>> ACTIVITIES = new EnumMap<>(RongActivityType.class);

    private RouteUtils() {}

    public static void registerActivity(RongActivityType type, Class<? extends Activity> activity) {
        ACTIVITIES.put(type, activity);
    }

    public static void routeToConversationActivity(Context context, Conversation.ConversationType type, String targetId) {
        Class<? extends Activity> activity = ACTIVITIES.get(RongActivityType.ConversationActivity);
        if (context == null || activity == null || type == null) {
            RLog.e("RouteUtils", "no conversation activity registered");
            return;
        }
        Intent intent = new Intent(context, activity)
                .putExtra(TARGET_ID, targetId)
                .putExtra(CONVERSATION_TYPE, type.name().toLowerCase(Locale.US));
        if (!(context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
