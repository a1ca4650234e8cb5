// Stand-in for Volc RTC's LocalAudioStreamError (not served by any registry).
package com.ss.bytertc.engine.type;

public enum LocalAudioStreamError { LOCAL_AUDIO_STREAM_ERROR_OK, LOCAL_AUDIO_STREAM_ERROR_DEVICE_NO_PERMISSION }
