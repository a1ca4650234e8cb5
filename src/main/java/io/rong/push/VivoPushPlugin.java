/*
 * Checks that the manifest meta-data holds both a vivo app id and an API key, then enables vivo
 * push. If either is empty, it throws.
 */
package io.rong.push;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import io.rong.push.pushconfig.PushConfig;

public class VivoPushPlugin implements IPushPlugin {
  private static final String TAG = "VivoPushPlugin";
  private static final String VIVO_APP_ID = "com.vivo.push.app_id";
  private static final String VIVO_APP_KEY = "com.vivo.push.api_key";

  @Override
  public void initConfig(@NonNull Context context, @NonNull PushConfig.Builder builder)
      throws Exception {
    String appId = IPushPlugin.getStringValue(context, VIVO_APP_ID);
    String appKey = IPushPlugin.getStringValue(context, VIVO_APP_KEY);

    if (TextUtils.isEmpty(appId) || TextUtils.isEmpty(appKey)) {
      throw new RuntimeException("vivoAppId or vivoAppKey is null");
    }
    // Unlike the OPPO and XiaoMi plugins, the id and key are only checked here. enableVivoPush
    // receives just a flag.
    builder.enableVivoPush(true);
  }
}
