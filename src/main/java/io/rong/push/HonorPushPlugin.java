/*
 * Enables Honor push when the manifest meta-data holds a non-empty com.hihonor.push.app_id. A
 * missing or blank id makes it throw before the builder is changed.
 */
package io.rong.push;

import android.content.Context;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import io.rong.push.pushconfig.PushConfig;

public class HonorPushPlugin implements IPushPlugin {
    private static final String TAG = "HonorPushPlugin";
    private static final String HONOR_APP_ID = "com.hihonor.push.app_id";

    @Override
    public void initConfig(@NonNull Context context, @NonNull PushConfig.Builder builder)
            throws Exception {
        // The raw meta-data object is read with get() instead of a typed getter, so a value the
        // manifest stored as a number still counts as present. toString is used only to check for
        // emptiness, and the id itself is never passed on.
        Object appId =
                context.getPackageManager()
                        .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA)
                        .metaData
                        .get(HONOR_APP_ID);
        if (appId == null || TextUtils.isEmpty(appId.toString())) {
            throw new RuntimeException("HONOR_APP_ID is empty");
        }
        builder.enableHonorPush(true);
        return;
    }
}
