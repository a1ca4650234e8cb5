// Stand-in for Volc RTC's room event handler (not served by any registry); override what you need.
package com.ss.bytertc.engine.handler;

import com.ss.bytertc.engine.UserInfo;
import com.ss.bytertc.engine.data.RTCRoomStats;
import com.ss.bytertc.engine.type.MediaStreamType;

public abstract class IRTCRoomEventHandler {
    /** state 0: joined; negative: a join error from {@link com.ss.bytertc.engine.type.ErrorCode}. */
    public void onRoomStateChanged(String roomId, String uid, int state, String extraInfo) {}

    public void onLeaveRoom(RTCRoomStats stats) {}

    public void onUserJoined(UserInfo userInfo, int elapsed) {}

    /** reason 0: the user left on purpose. */
    public void onUserLeave(String uid, int reason) {}

    public void onUserPublishStream(String uid, MediaStreamType type) {}

    public void onUserUnpublishStream(String uid, MediaStreamType type, int reason) {}

    public void onRoomMessageReceived(String uid, String message) {}

    /** error 0: delivered. */
    public void onRoomMessageSendResult(long msgid, int error) {}
}
