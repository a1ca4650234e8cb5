package app.evririo.ai.obfuscated;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.PowerManager;
import android.provider.Settings;

import androidx.core.content.ContextCompat;

/**
 * 一项具体权限：名称、所属分组、引入它的系统版本；悬浮窗和忽略电池优化按特殊权限处理
 */
public class PermissionEntry extends Permission {
    private final String permissionName;
    private final String group;
    private final int minSdk;

    public PermissionEntry(String permissionName, String group, int minSdk) {
        this.permissionName = permissionName;
        this.group = group;
        this.minSdk = minSdk;
    }

    @Override
    public String getPermissionName() {
        return permissionName;
    }

    public String getGroup() {
        return group;
    }

    @Override
    public boolean isSpecial() {
        return Manifest.permission.SYSTEM_ALERT_WINDOW.equals(permissionName)
                || Manifest.permission.REQUEST_IGNORE_BATTERY_OPTIMIZATIONS.equals(permissionName);
    }

    @Override
    public boolean isGranted(Context context, boolean compat) {
        if (Build.VERSION.SDK_INT < minSdk) {
            return compat;
        }
        if (Manifest.permission.SYSTEM_ALERT_WINDOW.equals(permissionName)) {
            return Settings.canDrawOverlays(context);
        }
        if (Manifest.permission.REQUEST_IGNORE_BATTERY_OPTIMIZATIONS.equals(permissionName)) {
            PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
            return pm != null && pm.isIgnoringBatteryOptimizations(context.getPackageName());
        }
        return ContextCompat.checkSelfPermission(context, permissionName) == PackageManager.PERMISSION_GRANTED;
    }

    @Override
    public Intent getSettingsIntent(Context context) {
        if (Manifest.permission.SYSTEM_ALERT_WINDOW.equals(permissionName)) {
            return new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, ActivityStateUtil.packageUri(context));
        }
        if (Manifest.permission.REQUEST_IGNORE_BATTERY_OPTIMIZATIONS.equals(permissionName)) {
            return new Intent(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS, ActivityStateUtil.packageUri(context));
        }
        return super.getSettingsIntent(context);
    }
}
