// Stand-in for RongCloud push's PushManager (not served by any registry): receives vendor push tokens and
// keeps them in PushCacheHelper.
package io.rong.push;

import android.content.Context;

import io.rong.common.fwlog.FwLog;
import io.rong.push.common.PushCacheHelper;

public final class PushManager {
    private static final PushManager INSTANCE = new PushManager();

    private PushManager() {}

    public static PushManager getInstance() { return INSTANCE; }

    /** extra: vendor-specific data (may be null); refresh: store even when unchanged. */
    public void onReceiveToken(Context context, PushType type, String token, String extra, boolean refresh) {
        if (context == null || type == null || token == null || token.isEmpty()) return;
        PushCacheHelper cache = PushCacheHelper.getInstance();
        if (refresh || !token.equals(cache.getToken(context, type))) cache.saveToken(context, type, token);
        FwLog.info(FwLog.LogTag.L_PUSH_CONFIG_S, FwLog.param("pushType", type.getName()).add("info", "token received"));
    }
}
