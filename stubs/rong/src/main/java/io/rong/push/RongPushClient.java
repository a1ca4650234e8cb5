// Stand-in for RongCloud push's RongPushClient (not served by any registry): holds the active push
// configuration and the app's PushEventListener.
package io.rong.push;

import io.rong.push.pushconfig.PushConfig;

public final class RongPushClient {
    private static volatile PushConfig pushConfig;
    private static volatile PushEventListener pushEventListener;

    private RongPushClient() {}

    public static void setPushConfig(PushConfig config) { pushConfig = config; }

    public static PushConfig getPushConfig() { return pushConfig; }

    public static void setPushEventListener(PushEventListener listener) { pushEventListener = listener; }

    public static PushEventListener getPushEventListener() { return pushEventListener; }
}
