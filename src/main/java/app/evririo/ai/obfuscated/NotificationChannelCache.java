/*
 * Holds one process-wide NotificationChannelCache, built once when the class is first used. Its
 * channel uses the application's package name as both id and name. On API levels below 26 the
 * channel field stays null. If getApplicationContext throws, class initialization fails and the
 * class cannot be used.
 */
package app.evririo.ai.obfuscated;

import android.app.NotificationChannel;
import android.os.Build;

public final class NotificationChannelCache {
    public static final NotificationChannelCache instance;
    public NotificationChannel channel;

    static {
        String channelId = TaskScheduler.getApplicationContext().getPackageName();
        String channelName = TaskScheduler.getApplicationContext().getPackageName();
        NotificationChannelCache cache = new NotificationChannelCache();
        if (Build.VERSION.SDK_INT >= 26) {
            cache.channel = NotificationChannels.create(channelId, channelName);
        }
        instance = cache;
    }
}
