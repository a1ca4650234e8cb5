// Stand-in for Volc RTC's LocalAudioStreamState (not served by any registry).
package com.ss.bytertc.engine.type;

public enum LocalAudioStreamState { LOCAL_AUDIO_STREAM_STATE_STOPPED, LOCAL_AUDIO_STREAM_STATE_RECORDING, LOCAL_AUDIO_STREAM_STATE_FAILED }
