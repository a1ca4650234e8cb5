// Stand-in for Volc RTC's ErrorCode (not served by any registry): join failures reported as the room state.
package com.ss.bytertc.engine.type;

public final class ErrorCode {
    /** The token is missing or not valid. */
    public static final int ERROR_CODE_INVALID_TOKEN = -1000;
    /** Joining failed for another reason (no user id). */
    public static final int ERROR_CODE_JOIN_ROOM = -1001;

    private ErrorCode() {}
}
