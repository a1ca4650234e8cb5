// Stand-in for Volc RTC's MediaStreamType (not served by any registry).
package com.ss.bytertc.engine.type;

public enum MediaStreamType { RTC_MEDIA_STREAM_TYPE_AUDIO, RTC_MEDIA_STREAM_TYPE_VIDEO, RTC_MEDIA_STREAM_TYPE_BOTH }
