// Stand-in for RongCloud IMKit's picker PermissionChecker (not served by any registry).
package io.rong.imkit.picture.permissions;

import io.rong.imkit.utils.PermissionCheckUtil;

import android.content.Context;

public final class PermissionChecker {
    private PermissionChecker() {}

    /** True when every permission is granted. */
    public static boolean checkSelfPermission(Context context, String... permissions) {
        return PermissionCheckUtil.checkPermissions(context, permissions);
    }
}
