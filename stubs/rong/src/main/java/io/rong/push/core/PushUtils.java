// Stand-in for RongCloud push's PushUtils (not served by any registry): component switch and a check that
// Google Play services is installed (0 = available, 1 = missing).
package io.rong.push.core;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageManager;

public final class PushUtils {
    private PushUtils() {}

    public static void setComponentStateDisabled(Context context, Class<?> component) {
        context.getPackageManager().setComponentEnabledSetting(new ComponentName(context, component),
                PackageManager.COMPONENT_ENABLED_STATE_DISABLED, PackageManager.DONT_KILL_APP);
    }

    public static long checkPlayServices(Context context) {
        try {
            context.getPackageManager().getPackageInfo("com.google.android.gms", 0);
            return 0;
        } catch (PackageManager.NameNotFoundException e) {
            return 1;
        }
    }
}
