// Stand-in for Volc RTC's engine event handler (not served by any registry); override what you need.
package com.ss.bytertc.engine.handler;

import com.ss.bytertc.engine.type.LocalAudioStreamError;
import com.ss.bytertc.engine.type.LocalAudioStreamState;

public abstract class IRTCVideoEventHandler {
    /** Local microphone capture started (RECORDING), stopped (STOPPED) or could not start (FAILED). */
    public void onLocalAudioStateChanged(LocalAudioStreamState state, LocalAudioStreamError error) {}
}
