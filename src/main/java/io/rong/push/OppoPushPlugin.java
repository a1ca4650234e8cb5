/*
 * Enables OPPO push with the app key and secret read from manifest meta-data through
 * IPushPlugin.getStringValue. If either value is empty, it throws instead.
 */
package io.rong.push;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import io.rong.push.pushconfig.PushConfig;

public class OppoPushPlugin implements IPushPlugin {
    private static final String TAG = "OppoPushPlugin";
    private static final String OPPO_APP_KEY = "RONG_OPPO_PUSH_APP_KEY";
    private static final String OPPO_APP_SECRET = "RONG_OPPO_PUSH_APP_SECRET";

    @Override
    public void initConfig(@NonNull Context context, @NonNull PushConfig.Builder builder)
            throws Exception {
        String appKey =  IPushPlugin.getStringValue(context, OPPO_APP_KEY);
        String appSecret =  IPushPlugin.getStringValue(context, OPPO_APP_SECRET);

        // Both values are required. getStringValue returns an empty default for a missing key, so
        // an absent entry and a blank entry both fail here, before the builder is changed.
        if (TextUtils.isEmpty(appSecret) || TextUtils.isEmpty(appKey)) {
            throw new RuntimeException("oppoAppId or oppoAppKey is null");
        }
        builder.enableOppoPush(appKey, appSecret);
        return;
    }
}
