// Stand-in for RongCloud IMKit's RongOperationPermissionUtils (not served by any registry): tells whether a
// phone call currently holds the audio hardware, so recording must not start.
package io.rong.imkit.utils;

import android.content.Context;
import android.media.AudioManager;

import io.rong.imkit.IMCenter;

public final class RongOperationPermissionUtils {
    private RongOperationPermissionUtils() {}

    public static boolean isOnRequestHardwareResource() {
        Context context = IMCenter.getInstance().getContext();
        AudioManager am = context == null ? null : (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        if (am == null) return false;
        int mode = am.getMode();
        return mode == AudioManager.MODE_IN_CALL || mode == AudioManager.MODE_RINGTONE;
    }
}
