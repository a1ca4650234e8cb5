/*
 * Phone-state listener that calls sendEmptyMessage(6) on the given recorder manager when an
 * incoming call starts ringing.
 */
package io.rong.imkit.utils;

import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

class CallStateListener extends PhoneStateListener {
    MyAudioRecordManager recordManager;
    public CallStateListener(final MyAudioRecordManager recordManager) {
        super();
        this.recordManager = recordManager;
    }

    @Override
    public void onCallStateChanged(int state, String phoneNumber) {
        // 来电响铃时通知录音管理器
        if (state == TelephonyManager.CALL_STATE_RINGING) {
            recordManager.sendEmptyMessage(6);
        }
        // Every state, ringing included, is still passed on to the platform listener.
        super.onCallStateChanged(state, phoneNumber);
    }
}
