// Stand-in for the Volc RTC room (com.ss.bytertc.engine.RTCRoom; not served by any registry).
// Join/leave state follows from the calls: a non-empty token joins (state 0), an empty one fails
// with ERROR_CODE_INVALID_TOKEN. Rooms of this process joined under the same room id see each other
// as remote users (joins, leaves, published streams, room messages). Callbacks arrive on the main looper.
package com.ss.bytertc.engine;

import android.os.SystemClock;
import android.text.TextUtils;

import com.ss.bytertc.engine.data.RTCRoomStats;
import com.ss.bytertc.engine.handler.IRTCRoomEventHandler;
import com.ss.bytertc.engine.type.ErrorCode;
import com.ss.bytertc.engine.type.MediaStreamType;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;

public class RTCRoom {
    /** Joined rooms by room id: the "server side" shared by the rooms of this process. */
    private static final Map<String, List<RTCRoom>> JOINED = new HashMap<>();

    private final RTCVideo engine;
    private final String roomId;
    private IRTCRoomEventHandler handler;
    private String uid;
    private boolean joined, publishing, destroyed;
    private long joinedAt;
    private long messageId;

    RTCRoom(RTCVideo engine, String roomId) {
        this.engine = engine;
        this.roomId = roomId;
    }

    public void setRTCRoomEventHandler(IRTCRoomEventHandler handler) {
        this.handler = handler;
    }

    /** Returns 0 when the request is taken (the outcome comes through onRoomStateChanged), -1 if destroyed, -2 if already joined. */
    public int joinRoom(String token, UserInfo userInfo, RTCRoomConfig config) {
        if (destroyed) return -1;
        if (joined) return -2;
        String id = userInfo == null ? null : userInfo.getUid();
        if (TextUtils.isEmpty(id)) {
            post(h -> h.onRoomStateChanged(roomId, "", ErrorCode.ERROR_CODE_JOIN_ROOM, "{\"reason\":\"empty uid\"}"));
            return 0;
        }
        if (TextUtils.isEmpty(token)) {
            post(h -> h.onRoomStateChanged(roomId, id, ErrorCode.ERROR_CODE_INVALID_TOKEN, "{\"reason\":\"invalid token\"}"));
            return 0;
        }
        uid = id;
        joined = true;
        joinedAt = SystemClock.elapsedRealtime();
        List<RTCRoom> peers;
        synchronized (JOINED) {
            peers = new ArrayList<>(JOINED.computeIfAbsent(roomId, k -> new ArrayList<>()));
            JOINED.get(roomId).add(this);
        }
        post(h -> h.onRoomStateChanged(roomId, id, 0, "{\"join_type\":0}"));
        for (RTCRoom p : peers) {
            p.post(h -> h.onUserJoined(new UserInfo(id, ""), 0));
            int elapsed = (int) (SystemClock.elapsedRealtime() - p.joinedAt);
            post(h -> h.onUserJoined(new UserInfo(p.uid, ""), elapsed));
            if (p.publishing) post(h -> h.onUserPublishStream(p.uid, MediaStreamType.RTC_MEDIA_STREAM_TYPE_AUDIO));
        }
        if (config == null || config.isAutoPublish) publishStream(MediaStreamType.RTC_MEDIA_STREAM_TYPE_AUDIO);
        return 0;
    }

    /** Leaves the room: peers get onUserLeave, this room gets onLeaveRoom with its stats. */
    public int leaveRoom() {
        if (!joined) return 0;
        List<RTCRoom> peers = peers();
        synchronized (JOINED) {
            List<RTCRoom> l = JOINED.get(roomId);
            l.remove(this);
            if (l.isEmpty()) JOINED.remove(roomId);
        }
        joined = false;
        publishing = false;
        String id = uid;
        for (RTCRoom p : peers) p.post(h -> h.onUserLeave(id, 0));
        RTCRoomStats stats = new RTCRoomStats((int) ((SystemClock.elapsedRealtime() - joinedAt) / 1000), peers.size() + 1);
        post(h -> h.onLeaveRoom(stats));
        return 0;
    }

    /** Leaves if needed and detaches the room from its engine; the room is unusable afterwards. */
    public void destroy() {
        if (destroyed) return;
        leaveRoom();
        destroyed = true;
        handler = null;
        synchronized (engine) { engine.rooms.remove(this); }
    }

    public int publishStream(MediaStreamType type) {
        if (!joined) return -1;
        if (!publishing) {
            publishing = true;
            for (RTCRoom p : peers()) p.post(h -> h.onUserPublishStream(uid, type));
        }
        return 0;
    }

    public int unpublishStream(MediaStreamType type) {
        if (!joined) return -1;
        if (publishing) {
            publishing = false;
            for (RTCRoom p : peers()) p.post(h -> h.onUserUnpublishStream(uid, type, 0));
        }
        return 0;
    }

    /** Remote playback off. No audio is played by this stand-in, so only the room's state is checked. */
    public int pauseAllSubscribedStream(MediaStreamType type) {
        return joined ? 0 : -1;
    }

    /** Remote playback on (see pauseAllSubscribedStream). */
    public int resumeAllSubscribedStream(MediaStreamType type) {
        return joined ? 0 : -1;
    }

    /** Sends a text to every other user in the room; returns the message id, or -1 when not joined. */
    public long sendRoomMessage(String message) {
        if (!joined || message == null) return -1;
        String id = uid;
        for (RTCRoom p : peers()) p.post(h -> h.onRoomMessageReceived(id, message));
        long mid = ++messageId;
        post(h -> h.onRoomMessageSendResult(mid, 0));
        return mid;
    }

    private List<RTCRoom> peers() {
        synchronized (JOINED) {
            List<RTCRoom> l = new ArrayList<>(JOINED.getOrDefault(roomId, List.of()));
            l.remove(this);
            return l;
        }
    }

    private void post(Consumer<IRTCRoomEventHandler> call) {
        RTCVideo.MAIN.post(() -> { IRTCRoomEventHandler h = handler; if (h != null) call.accept(h); });
    }
}
