/*
 * Declares the contract every vendor plugin implements, and a shared helper that reads manifest
 * meta-data as text. RongPushPlugin calls initConfig on each plugin in turn with one shared
 * builder.
 */
package io.rong.push;

import android.content.Context;
import android.content.pm.PackageManager;

import androidx.annotation.NonNull;

import io.rong.push.pushconfig.PushConfig;

public interface IPushPlugin {
    /**
     * An implementation either enables its vendor on the builder or throws. The caller catches the
     * exception per plugin, so one failing plugin does not stop the others.
     */
    void initConfig(@NonNull Context context, @NonNull PushConfig.Builder Builder) throws Exception;

    static String getStringValue(Context context, String key) throws Exception {
        return getStringValue(context, key, "");
    }

    /**
     * Strips at most one leading and one trailing double quote from a String value, so "\"12345\""
     * returns 12345. Non-string values such as Integer are converted with String.valueOf. A
     * missing key returns def.
     */
    static String getStringValue(Context context, String key, String def) throws Exception {
        Object metaData =
                context.getPackageManager()
                        .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA)
                        .metaData
                        .get(key);
        if (metaData == null) {
            return def;
        } else {
            Object value = metaData;
            if (metaData instanceof String) {
                String str = (String) metaData;
                if (str.startsWith("\"")) {
                    value = str.substring(1);
                }

                // This reads value rather than str, so the trailing check sees the string after
                // the leading quote was dropped. A lone "\"" ends up as an empty string.
                String str2 = (String) value;
                if (str2.endsWith("\"")) {
                    value = str2.substring(0, str2.length() - 1);
                }
            }

            return String.valueOf(value);
        }
    }
}
