// Stand-in for Huawei HMS's HMSLog (not served by any registry): the app's log helper
// (obfuscated/AppUtils.kt) writes through it; it goes to android.util.Log.
package com.huawei.hms.support.log;

import android.util.Log;

public final class HMSLog {
    private HMSLog() {}

    public static void i(String tag, String msg) { Log.i(tag, msg); }
}
