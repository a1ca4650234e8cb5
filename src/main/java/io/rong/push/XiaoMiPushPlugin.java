/*
 * Enables XiaoMi push with the app id and key read from manifest meta-data through
 * IPushPlugin.getStringValue. If either is empty, it throws.
 */
package io.rong.push;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import io.rong.push.pushconfig.PushConfig;

public class XiaoMiPushPlugin implements IPushPlugin {
    private static final String TAG = "XiaoMiPushPlugin";
    private static final String XIAO_MI_APP_ID = "RONG_MI_PUSH_APP_ID";
    private static final String XIAO_MI_APP_KEY = "RONG_MI_PUSH_APP_KEY";

    @Override
    public void initConfig(@NonNull Context context, @NonNull PushConfig.Builder builder)
            throws Exception {
        String appId =  IPushPlugin.getStringValue(context, XIAO_MI_APP_ID);
        String appKey =  IPushPlugin.getStringValue(context, XIAO_MI_APP_KEY);

        // A missing key comes back from getStringValue as an empty string, so absent and blank
        // entries both fail here, before the builder is changed.
        if (TextUtils.isEmpty(appId) || TextUtils.isEmpty(appKey)) {
            throw new RuntimeException("xiaomiAppId or xiaomiAppKey is null");
        }
        builder.enableMiPush(appId, appKey);
        return;
    }
}
