// Stand-in for RongCloud IMKit's PermissionCheckUtil (not served by any registry): runtime permission
// checks, media-permission sets per API level, requests from a Fragment and the "permission denied" dialog
// that leads to the app's settings page.
package io.rong.imkit.utils;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;

public final class PermissionCheckUtil {
    private PermissionCheckUtil() {}

    public static boolean checkPermissions(Context context, String[] permissions) {
        if (context == null || permissions == null) return false;
        for (String p : permissions) {
            if (context.checkSelfPermission(p) != PackageManager.PERMISSION_GRANTED) return false;
        }
        return true;
    }

    public static String[] getMediaStoragePermissions(Context context) {
        if (Build.VERSION.SDK_INT >= 33) {
            return new String[] {Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO};
        }
        return new String[] {Manifest.permission.READ_EXTERNAL_STORAGE};
    }

    public static boolean checkMediaStoragePermissions(Context context) {
        return checkPermissions(context, getMediaStoragePermissions(context));
    }

    /** Requests the missing ones; the answer arrives in the fragment's onRequestPermissionsResult. */
    @SuppressWarnings("deprecation")
    public static boolean requestPermissions(Fragment fragment, String[] permissions, int requestCode) {
        if (fragment == null || permissions == null || permissions.length == 0) return false;
        if (checkPermissions(fragment.getContext(), permissions)) return true;
        fragment.requestPermissions(permissions, requestCode);
        return false;
    }

    public static void showRequestPermissionFailedAlter(Context context, String[] permissions, int[] grantResults) {
        if (context == null || permissions == null) return;
        List<String> denied = new ArrayList<>();
        for (int i = 0; i < permissions.length; i++) {
            if (grantResults == null || i >= grantResults.length || grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                denied.add(permissions[i].substring(permissions[i].lastIndexOf('.') + 1));
            }
        }
        if (denied.isEmpty()) return;
        new AlertDialog.Builder(context)
                .setMessage("缺少权限：" + String.join("、", denied) + "，请到设置中开启")
                .setPositiveButton("去设置", (d, w) -> {
                    Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                            Uri.fromParts("package", context.getPackageName(), null));
                    if (!(context instanceof android.app.Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                })
                .setNegativeButton("取消", null)
                .show();
    }
}
