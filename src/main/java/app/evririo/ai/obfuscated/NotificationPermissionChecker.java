package app.evririo.ai.obfuscated;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.provider.Settings;

import androidx.core.app.NotificationManagerCompat;

import java.util.HashMap;
import java.util.Map;

/**
 * 通知权限（Android 13 起为运行时权限，之前只能在通知设置页开关），也是应用用到的各项权限的登记处
 */
public final class NotificationPermissionChecker extends PermissionEntry {
    /** 按权限名缓存的权限对象 */
    public static final Map<String, Permission> cache = new HashMap<>();
    public static final Map<String, Permission> cachedPermissions = cache;

    private static final NotificationPermissionChecker instance = new NotificationPermissionChecker();

    private NotificationPermissionChecker() {
        super(Manifest.permission.POST_NOTIFICATIONS, "notification", 33);
        cache.put(getPermissionName(), this);
    }

    public static NotificationPermissionChecker getInstance() {
        return instance;
    }

    public static Permission find(String name) {
        return cache.get(name);
    }

    public static Permission getCachedPermission(String name) {
        return cache.get(name);
    }

    private static synchronized Permission get(String name, String group, int minSdk) {
        Permission p = cache.get(name);
        if (p == null) {
            p = new PermissionEntry(name, group, minSdk);
            cache.put(name, p);
        }
        return p;
    }

    public static Permission notificationPermission() {
        return instance;
    }

    public static Permission getPostNotificationsPermission() {
        return instance;
    }

    public static Permission getRecordAudioPermission() {
        return get(Manifest.permission.RECORD_AUDIO, "microphone", 23);
    }

    public static Permission systemAlertWindowPermission() {
        return get(Manifest.permission.SYSTEM_ALERT_WINDOW, "special", 23);
    }

    public static Permission ignoreBatteryOptimizationsPermission() {
        return get(Manifest.permission.REQUEST_IGNORE_BATTERY_OPTIMIZATIONS, "special", 23);
    }

    public static Permission getRequestIgnoreBatteryOptimizationsPermission() {
        return ignoreBatteryOptimizationsPermission();
    }

    /** 通知是否允许显示（13 以下看通知总开关，13 起还要有通知权限） */
    @Override
    public boolean isGranted(Context context, boolean compat) {
        return NotificationManagerCompat.from(context).areNotificationsEnabled();
    }

    @Override
    public boolean isSpecial() {
        return Build.VERSION.SDK_INT < 33;
    }

    @Override
    public Intent getSettingsIntent(Context context) {
        return new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                .putExtra(Settings.EXTRA_APP_PACKAGE, context.getPackageName());
    }

    public boolean checkNotificationPermission(Context context, boolean compat) {
        return isGranted(context, compat);
    }

    public boolean checkPermission(Context context, boolean compat) {
        return isGranted(context, compat);
    }

    public boolean hasPermission(Context context, boolean compat) {
        return isGranted(context, compat);
    }
}
