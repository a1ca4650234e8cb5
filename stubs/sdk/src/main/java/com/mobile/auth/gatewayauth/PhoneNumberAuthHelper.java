// Stand-in for the carrier one-key login SDK's PhoneNumberAuthHelper (not served by any registry).
// A sign-in service, not rebuilt. The carrier's answer comes from System property "onekey.phone"
// (the number the carrier would give): set and non-empty means one-key login is available and
// its token is "onekey:<phone>"; unset means every request fails with CODE_ERROR_NO_SIM_FAIL.
// "onekey.carrier" (default "CMCC") names the carrier reported by accelerateLoginPage.
// Results reach the listener as TokenRet JSON, posted to the main looper.
package com.mobile.auth.gatewayauth;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.mobile.auth.gatewayauth.model.TokenRet;

public class PhoneNumberAuthHelper {
    private static PhoneNumberAuthHelper instance;
    private final Handler main = new Handler(Looper.getMainLooper());
    private final PnsReporter reporter = new PnsReporter();
    private TokenResultListener listener;
    private String sdkInfo;

    private PhoneNumberAuthHelper() {}

    /** The single helper; a non-null listener replaces the current one. */
    public static synchronized PhoneNumberAuthHelper getInstance(Context context, TokenResultListener listener) {
        if (instance == null) instance = new PhoneNumberAuthHelper();
        if (listener != null) instance.listener = listener;
        return instance;
    }

    public void setAuthListener(TokenResultListener listener) { this.listener = listener; }

    public PnsReporter getReporter() { return reporter; }

    /** The app's secret; requests fail with CODE_ERROR_ANALYZE_SDK_INFO until it is set. */
    public void setAuthSDKInfo(String info) { this.sdkInfo = info; }

    /** type 1: number check, 2: one-key login. Reports CODE_ERROR_ENV_CHECK_SUCCESS or a failure. */
    public void checkEnvAvailable(int type) {
        String fail = failure();
        if (fail != null) deliver(false, fail, message(fail), null);
        else deliver(true, ResultCode.CODE_ERROR_ENV_CHECK_SUCCESS, "terminal supports " + (type == 1 ? "number check" : "one-key login"), null);
    }

    /** Prefetch: reports the carrier name to the listener, or the failure code and message. */
    public void accelerateLoginPage(int timeout, PreLoginResultListener l) {
        String fail = failure();
        String carrier = System.getProperty("onekey.carrier", "CMCC");
        main.post(() -> { if (fail == null) l.onTokenSuccess(carrier); else l.onTokenFailed(carrier, TokenRet.json(fail, message(fail), null)); });
    }

    /**
     * Opens the login page and the user is taken to confirm at once: the listener gets
     * CODE_START_AUTHPAGE_SUCCESS, then CODE_SUCCESS with the token, or one failure.
     */
    public void getLoginToken(Context context, int timeout) {
        String fail = failure();
        if (fail != null) { deliver(false, fail, message(fail), null); return; }
        String phone = System.getProperty("onekey.phone");
        deliver(true, ResultCode.CODE_START_AUTHPAGE_SUCCESS, "auth page shown", null);
        deliver(true, ResultCode.CODE_SUCCESS, "token obtained", "onekey:" + phone);
    }

    /** No page is drawn by this stand-in, so closing it and hiding its spinner change nothing. */
    public void quitLoginPage() {}

    public void hideLoginLoading() {}

    private String failure() {
        if (TextUtils.isEmpty(sdkInfo)) return ResultCode.CODE_ERROR_ANALYZE_SDK_INFO;
        if (TextUtils.isEmpty(System.getProperty("onekey.phone"))) return ResultCode.CODE_ERROR_NO_SIM_FAIL;
        return null;
    }

    private static String message(String code) {
        return ResultCode.CODE_ERROR_ANALYZE_SDK_INFO.equals(code) ? "SDK info not set" : "no carrier number available";
    }

    private void deliver(boolean ok, String code, String msg, String token) {
        String json = TokenRet.json(code, msg, token);
        main.post(() -> {
            TokenResultListener l = listener;
            if (l == null) return;
            if (ok) l.onTokenSuccess(json); else l.onTokenFailed(json);
        });
    }
}
