// Stand-in for Volc RTC's RTCRoomStats (not served by any registry): what onLeaveRoom reports.
package com.ss.bytertc.engine.data;

public class RTCRoomStats {
    /** Seconds spent in the room. */
    public final int totalDuration;
    /** Users in the room (including this one) at the time of leaving. */
    public final int users;

    public RTCRoomStats(int totalDuration, int users) {
        this.totalDuration = totalDuration;
        this.users = users;
    }
}
