// Stand-in for RongCloud's io.rong.common.rlog.RLog (not served by any registry): forwards to android.util.Log.
package io.rong.common.rlog;

import android.util.Log;

public final class RLog {
    private RLog() {}

    public static void d(String tag, String msg) { Log.d(String.valueOf(tag), String.valueOf(msg)); }

    public static void e(String tag, String msg) { Log.e(String.valueOf(tag), String.valueOf(msg)); }

    public static void e(String tag, String msg, Throwable t) { Log.e(String.valueOf(tag), String.valueOf(msg), t); }
}
