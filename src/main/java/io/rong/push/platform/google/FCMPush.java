/*
 * Registers the device with Firebase Cloud Messaging and passes the resulting token to
 * PushManager. First, register checks that Firebase options can be loaded from app resources. It
 * then initializes FirebaseApp and requests a token asynchronously. Every failure is reported
 * through IPush.onGetTokenError, except a failed token fetch when a cached FCM token exists. In
 * that case the cached token is delivered instead.
 */
package io.rong.push.platform.google;

import static io.rong.push.PushType.GOOGLE_FCM;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.FirebaseApp;
import com.google.firebase.FirebaseOptions;
import com.google.firebase.messaging.FirebaseMessaging;

import io.rong.common.fwlog.FwLog;
import io.rong.common.rlog.RLog;
import io.rong.push.PushManager;
import io.rong.push.PushType;
import io.rong.push.TokenBean;
import io.rong.push.common.PushCacheHelper;
import io.rong.push.core.PushUtils;
import io.rong.push.platform.IPush;
import io.rong.push.pushconfig.PushConfig;
import io.rong.push.pushconfig.PushConfigCenter;

import java.util.List;

public class FCMPush implements IPush {
  private static final String TAG = "FCMPush";

  @Override
  public PushType getPushType() {
    return GOOGLE_FCM;
  }

  @Override
  public void register(Context context, PushConfig config, long id) {
    // id is used only to tag log entries, so the start and result logs of one registration can be
    // matched.
    FwLog.info(
        FwLog.LogTag.L_PUSH_CONFIG_REGISTER_T,
        FwLog.param("id", id)
            .add("pushType", GOOGLE_FCM.getName())
            .add("info", "start register"));

    // fromResource returns null when the app resources lack the Firebase values. Registration then
    // stops before any Firebase call is made.
    final FirebaseOptions firebaseOptions = FirebaseOptions.fromResource(context);
    if (firebaseOptions == null) {
      String msg = "load fcm sdk applicationId failed, please check.";
      FwLog.info(
          FwLog.LogTag.L_PUSH_CONFIG_REGISTER_R,
          FwLog.param("id", id).add("pushType", getPushType().getName()).add("info", msg));
      IPush.onGetTokenError(
          getPushType(), -1, "load fcm sdk applicationId failed, please check config.");
      return;
    }

    try {
      // If initialization throws, the error is reported and no token is requested.
      FirebaseApp.initializeApp(context);
    } catch (Exception e) {
      String msg = "FirebaseApp initializeApp failed，" + "e:" + e.getMessage();
      FwLog.info(
          FwLog.LogTag.L_PUSH_CONFIG_REGISTER_R,
          FwLog.param("id", id).add("pushType", GOOGLE_FCM.getName()).add("info", msg));
      IPush.onGetTokenError(GOOGLE_FCM, -1, msg);
      return;
    }

    try {
      // Enables Firebase's automatic token generation.
      FirebaseMessaging.getInstance().setAutoInitEnabled(true);
      long error = PushUtils.checkPlayServices(context);
      // A non-zero result is reported as an error, but execution falls through and the token
      // request still goes ahead.
      if (error != 0) {
        // 检查 google 服务失败
        IPush.onGetTokenError(
            getPushType(), error, "checkPlayServices failed, result:" + error);
      }
      FirebaseMessaging.getInstance()
          .getToken()
          .addOnCompleteListener(
              new OnCompleteListener<String>() {
                @Override
                public void onComplete(@NonNull Task<String> task) {
                  // The cached token is read first so that a failed fetch can fall back to it.
                  List<TokenBean> tokenBeans =
                      PushCacheHelper.getInstance().getToken(context);
                  String oldToken = PushConfigCenter.getToken(tokenBeans, GOOGLE_FCM);
                  if (!task.isSuccessful()) {
                    String msg = "Unknown error";
                    if (task.getException() != null) {
                      msg = task.getException().getMessage();
                      RLog.e(TAG, msg);
                    }
                    FwLog.info(
                        FwLog.LogTag.L_PUSH_CONFIG_S,
                        FwLog.param("cachedToken", oldToken)
                            .add("pushType", GOOGLE_FCM.getName())
                            .add("info", "get fcm token error ")
                            .add("message", msg));
                    // With a cached token, the failure is not reported. That token is delivered
                    // through onReceiveToken exactly as a fresh one would be, and onGetTokenError
                    // is skipped.
                    if (!TextUtils.isEmpty(oldToken)) {
                      PushManager.getInstance()
                          .onReceiveToken(context, GOOGLE_FCM, oldToken, null, true);
                      return;
                    }
                    Throwable throwable = task.getException();
                    IPush.onGetTokenError(
                        getPushType(),
                        -1,
                        throwable == null ? "get fcm token error" : throwable.getMessage());
                    return;
                  }
                  String token = task.getResult();
                  // The success path and the fallback path hand over the token with the same
                  // onReceiveToken arguments.
                  PushManager.getInstance().onReceiveToken(context, GOOGLE_FCM, token, null, true);
                }
              });
    } catch (Exception e) {
      // Exceptions thrown synchronously by the FirebaseMessaging calls above land here and are
      // reported as a token error. Failures inside the listener run later and are not caught here.
      RLog.e(TAG, "getInstance() is null", e);
      IPush.onGetTokenError(
          GOOGLE_FCM, -1, "getInstance() is null, please check fcm sdk config.");
    }
  }
}
