// Stand-in for RongCloud's io.rong.common.fwlog.FwLog (not served by any registry): structured log lines
// (tag + JSON of key/value params) written to android.util.Log.
package io.rong.common.fwlog;

import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

public final class FwLog {
    private FwLog() {}

    public enum LogTag { L_PUSH_CONFIG_O, L_PUSH_CONFIG_REGISTER_T, L_PUSH_CONFIG_REGISTER_R, L_PUSH_CONFIG_S }

    /** Key/value parameters of one log line. */
    public static final class Params {
        final JSONObject json = new JSONObject();

        public Params add(String key, Object value) {
            try {
                json.put(key, value == null ? JSONObject.NULL : value);
            } catch (JSONException ignored) {
            }
            return this;
        }
    }

    public static Params param(String key, Object value) { return new Params().add(key, value); }

    public static void info(LogTag tag, Params params) {
        Log.i("FwLog", tag + " " + (params == null ? "{}" : params.json.toString()));
    }
}
