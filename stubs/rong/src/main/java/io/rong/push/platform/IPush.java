// Stand-in for RongCloud push's IPush (not served by any registry): one vendor push channel.
package io.rong.push.platform;

import android.content.Context;

import io.rong.common.fwlog.FwLog;
import io.rong.common.rlog.RLog;
import io.rong.push.PushType;
import io.rong.push.pushconfig.PushConfig;

public interface IPush {
    PushType getPushType();

    void register(Context context, PushConfig config, long id);

    /** Reports that a channel could not get a token. */
    static void onGetTokenError(PushType type, long code, String message) {
        RLog.e("IPush", type.getName() + " token error " + code + ": " + message);
        FwLog.info(FwLog.LogTag.L_PUSH_CONFIG_S,
                FwLog.param("pushType", type.getName()).add("code", code).add("info", message));
    }
}
