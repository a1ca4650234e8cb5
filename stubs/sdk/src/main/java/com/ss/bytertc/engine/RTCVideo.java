// Stand-in for the Volc RTC engine (com.ss.bytertc.engine.RTCVideo; not served by any registry).
// A device/media engine, not rebuilt: one engine per process, rooms made from it, and local audio
// capture whose state is reported to the engine handler. Callbacks arrive on the main looper.
package com.ss.bytertc.engine;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.ss.bytertc.engine.handler.IRTCVideoEventHandler;
import com.ss.bytertc.engine.type.LocalAudioStreamError;
import com.ss.bytertc.engine.type.LocalAudioStreamState;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class RTCVideo {
    private static RTCVideo instance;
    static final Handler MAIN = new Handler(Looper.getMainLooper());

    final Context context;
    final String appId;
    final IRTCVideoEventHandler handler;
    final List<RTCRoom> rooms = new ArrayList<>();
    private boolean capturing;

    private RTCVideo(Context context, String appId, IRTCVideoEventHandler handler) {
        this.context = context;
        this.appId = appId;
        this.handler = handler;
    }

    /** Returns the process's engine (the existing one if already created); null without a context or app id. */
    public static synchronized RTCVideo createRTCVideo(Context context, String appId, IRTCVideoEventHandler handler,
                                                       Object eglContext, JSONObject parameters) {
        if (instance != null) return instance;
        if (context == null || TextUtils.isEmpty(appId)) return null;
        instance = new RTCVideo(context.getApplicationContext() != null ? context.getApplicationContext() : context, appId, handler);
        return instance;
    }

    /** Stops capture, destroys every room made by the engine and forgets it. */
    public static synchronized void destroyRTCVideo() {
        RTCVideo e = instance;
        if (e == null) return;
        e.capturing = false;
        for (RTCRoom r : new ArrayList<>(e.rooms)) r.destroy();
        instance = null;
    }

    /** A room bound to this engine; null for an empty id or after the engine was destroyed. */
    public synchronized RTCRoom createRTCRoom(String roomId) {
        if (instance != this || TextUtils.isEmpty(roomId)) return null;
        RTCRoom room = new RTCRoom(this, roomId);
        rooms.add(room);
        return room;
    }

    /** Starts the microphone; fails with NO_PERMISSION when RECORD_AUDIO is not granted. Returns 0 or -1. */
    public int startAudioCapture() {
        if (instance != this) return -1;
        if (context.checkCallingOrSelfPermission(Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
            report(LocalAudioStreamState.LOCAL_AUDIO_STREAM_STATE_FAILED, LocalAudioStreamError.LOCAL_AUDIO_STREAM_ERROR_DEVICE_NO_PERMISSION);
            return -1;
        }
        if (!capturing) {
            capturing = true;
            report(LocalAudioStreamState.LOCAL_AUDIO_STREAM_STATE_RECORDING, LocalAudioStreamError.LOCAL_AUDIO_STREAM_ERROR_OK);
        }
        return 0;
    }

    public int stopAudioCapture() {
        if (instance != this) return -1;
        if (capturing) {
            capturing = false;
            report(LocalAudioStreamState.LOCAL_AUDIO_STREAM_STATE_STOPPED, LocalAudioStreamError.LOCAL_AUDIO_STREAM_ERROR_OK);
        }
        return 0;
    }

    private void report(LocalAudioStreamState state, LocalAudioStreamError error) {
        if (handler != null) MAIN.post(() -> handler.onLocalAudioStateChanged(state, error));
    }
}
