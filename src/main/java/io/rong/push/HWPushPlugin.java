/*
 * Enables HW push on the shared config builder only when the manifest meta-data flag
 * RONG_HW_PUSH_ENABLE is true. Otherwise it throws, and the caller logs the exception and moves on
 * to the next plugin.
 */
package io.rong.push;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.annotation.NonNull;

import io.rong.push.pushconfig.PushConfig;

public class HWPushPlugin implements IPushPlugin {
    private static final String TAG = "HWPushPlugin";
    private static final String HW_PUSH_ENABLE = "RONG_HW_PUSH_ENABLE";

    @Override
    public void initConfig(@NonNull Context context, @NonNull PushConfig.Builder builder)
            throws Exception {
        Bundle bundle =
                context.getPackageManager()
                        .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA)
                        .metaData;
        // A missing key reads as false. Bundle.getBoolean also returns the default when the stored
        // value is not a boolean, so the flag must be a real boolean that is true.
        boolean hwPushEnable = bundle.getBoolean(HW_PUSH_ENABLE, false);
        if (!hwPushEnable) {
            // The builder has not been touched at this point, so a disabled flag leaves no partial
            // settings behind.
            throw new RuntimeException("hwPushEnable is false");
        }
        builder.enableHWPush(true);
        return;
    }
}
