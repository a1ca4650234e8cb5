package app.evririo.ai.utils

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import app.evririo.ai.api.RtcApi
import com.ss.bytertc.engine.RTCRoom
import com.ss.bytertc.engine.RTCRoomConfig
import com.ss.bytertc.engine.RTCVideo
import com.ss.bytertc.engine.UserInfo
import com.ss.bytertc.engine.data.RTCRoomStats
import com.ss.bytertc.engine.handler.IRTCRoomEventHandler
import com.ss.bytertc.engine.handler.IRTCVideoEventHandler
import com.ss.bytertc.engine.type.LocalAudioStreamError
import com.ss.bytertc.engine.type.LocalAudioStreamState
import com.ss.bytertc.engine.type.MediaStreamType

/**
 * 火山 RTC 实时对讲：一个引擎、同一时间一个房间。
 * 按住说话 = 打开麦克风并发布音频流；房间里其他人发布/停止发布音频流即“开始/结束说话”。
 * 房间号见 RtcRoomManager（privacy_a_b / group_id），Token 由服务器 /rtc/giveMeToken 签发。
 * 所有回调都在主线程。
 */
object VolcRtcManager {
    private const val APP_ID = "YOUR_VOLC_RTC_APP_ID"
    private val main = Handler(Looper.getMainLooper())

    var rtcVideo: RTCVideo? = null
        private set
    private var rtcRoom: RTCRoom? = null
    private var roomOfInstance: String? = null
    private var currentRoomId: String? = null
    private var currentUserId: String? = null
    private var isInRoom = false
    private var remotePlaybackEnabled = true
    private val remoteUsers = LinkedHashSet<String>()

    /** 正在说话的用户 → 开始时间 */
    private val talking = HashMap<String, Long>()

    /** (是否在房间, 房间号) */
    var onRoomStateChanged: ((Boolean, String) -> Unit)? = null
    var onError: ((Int, String) -> Unit)? = null
    var onRemoteUserJoined: ((String) -> Unit)? = null
    var onRemoteUserLeft: ((String) -> Unit)? = null

    /** 某人（含自己）开始说话 */
    var onAudioRecordingStart: ((String) -> Unit)? = null

    /** 某人结束说话：(用户, 录音文件（实时对讲无文件，为 null）, 时长秒) */
    var onAudioRecordingStop: ((String, String?, Int) -> Unit)? = null

    /** 说话进行中：(用户, 已说秒数；引擎不提供音量) */
    var onAudioRecordingUpdate: ((String, Int) -> Unit)? = null
    var onRoomMessageReceived: ((String, String) -> Unit)? = null

    @JvmName("setRoomStateListener")
    fun setOnRoomStateChanged(listener: ((Boolean, String) -> Unit)?) {
        onRoomStateChanged = listener
    }

    private val engineHandler = object : IRTCVideoEventHandler() {
        override fun onLocalAudioStateChanged(state: LocalAudioStreamState, error: LocalAudioStreamError) {
            val uid = currentUserId ?: UserManager.getImUserId() ?: return
            when (state) {
                LocalAudioStreamState.LOCAL_AUDIO_STREAM_STATE_RECORDING -> {
                    rtcRoom?.publishStream(MediaStreamType.RTC_MEDIA_STREAM_TYPE_AUDIO)
                    talkStarted(uid)
                }
                LocalAudioStreamState.LOCAL_AUDIO_STREAM_STATE_STOPPED -> {
                    rtcRoom?.unpublishStream(MediaStreamType.RTC_MEDIA_STREAM_TYPE_AUDIO)
                    talkStopped(uid)
                }
                LocalAudioStreamState.LOCAL_AUDIO_STREAM_STATE_FAILED -> onError?.invoke(-1, "麦克风不可用，请检查录音权限")
            }
        }
    }

    private val roomHandler = object : IRTCRoomEventHandler() {
        override fun onRoomStateChanged(roomId: String, uid: String, state: Int, extraInfo: String) {
            if (roomId != roomOfInstance) return
            if (state == 0) {
                isInRoom = true
                currentRoomId = roomId
                applyRemotePlayback()
                onRoomStateChanged?.invoke(true, roomId)
            } else {
                isInRoom = false
                onError?.invoke(state, "加入房间失败($state)")
            }
        }

        override fun onLeaveRoom(stats: RTCRoomStats) {
            isInRoom = false
        }

        override fun onUserJoined(userInfo: UserInfo, elapsed: Int) = remoteJoined(userInfo.uid)

        override fun onUserLeave(uid: String, reason: Int) {
            remoteUsers.remove(uid)
            talkStopped(uid)
            onRemoteUserLeft?.invoke(uid)
        }

        override fun onUserPublishStream(uid: String, type: MediaStreamType) = talkStarted(uid)

        override fun onUserUnpublishStream(uid: String, type: MediaStreamType, reason: Int) = talkStopped(uid)

        override fun onRoomMessageReceived(uid: String, message: String) {
            onRoomMessageReceived?.invoke(uid, message)
        }
    }

    /** 创建（或复用）引擎 */
    fun init(context: Context): Boolean {
        if (rtcVideo == null) {
            rtcVideo = RTCVideo.createRTCVideo(context.applicationContext, APP_ID, engineHandler, null, null)
        }
        return rtcVideo != null
    }

    /** 创建房间实例并用服务器签发的 Token 加入；callback 报告创建与加入请求的结果，加入结果见 onRoomStateChanged / onError */
    fun createRoom(roomId: String, userId: String, callback: ((Boolean, String) -> Unit)?) {
        val video = rtcVideo
        if (video == null) {
            callback?.invoke(false, "RTC引擎未初始化")
            return
        }
        if (rtcRoom != null) leaveRoom()
        val room = video.createRTCRoom(roomId)
        room?.setRTCRoomEventHandler(roomHandler)
        rtcRoom = room
        roomOfInstance = room?.let { roomId }
        VolcRtcManagerCreateRoomClosure(roomId, callback, userId).invoke(room != null)
    }

    fun getRtcToken(roomId: String, callback: (Boolean, String?, String?) -> Unit) {
        RtcApi.getRtcToken(roomId, VolcRtcManagerGetRtcTokenClosure { ok, token, msg ->
            main.post { callback(ok, token, msg) }
        })
    }

    fun performJoinRoom(roomId: String, userId: String, rtcToken: String, callback: ((Boolean, String) -> Unit)?) {
        val room = rtcRoom
        if (room == null || roomOfInstance != roomId) {
            callback?.invoke(false, "房间已切换")
            return
        }
        currentUserId = userId
        val result = room.joinRoom(rtcToken, UserInfo(userId, ""), RTCRoomConfig(false))
        if (result == 0) callback?.invoke(true, roomId) else callback?.invoke(false, "加入房间失败($result)")
    }

    fun leaveRoom() {
        val room = rtcRoom ?: return
        val roomId = roomOfInstance ?: ""
        val wasIn = isInRoom
        rtcRoom = null
        roomOfInstance = null
        currentRoomId = null
        isInRoom = false
        room.leaveRoom()
        room.destroy()
        remoteUsers.clear()
        talking.keys.toList().forEach { talkStopped(it) }
        if (wasIn) onRoomStateChanged?.invoke(false, roomId)
    }

    /** 是否播放房间里其他人的声音（免打扰时关闭） */
    fun setRemoteAudioPlaybackEnabled(enabled: Boolean) {
        remotePlaybackEnabled = enabled
        applyRemotePlayback()
    }

    private fun applyRemotePlayback() {
        val room = rtcRoom ?: return
        if (remotePlaybackEnabled) room.resumeAllSubscribedStream(MediaStreamType.RTC_MEDIA_STREAM_TYPE_AUDIO)
        else room.pauseAllSubscribedStream(MediaStreamType.RTC_MEDIA_STREAM_TYPE_AUDIO)
    }

    fun getStatus(): Map<String, Any?> = mapOf(
        "isInitialized" to (rtcVideo != null),
        "isInRoom" to isInRoom,
        "currentRoomId" to currentRoomId,
        "currentUserId" to currentUserId,
        "remoteUsers" to remoteUsers.toList(),
        "talkingUsers" to talking.keys.toList(),
        "remoteAudioPlaybackEnabled" to remotePlaybackEnabled
    )

    val status: Map<String, Any?> @JvmName("statusMap") get() = getStatus()

    /** 调试：当作有远端用户进入房间处理 */
    fun simulateRemoteUserJoined(userId: String) = remoteJoined(userId)

    /** 调试：当作该用户仍在说话处理（未开始则先开始） */
    @JvmStatic
    fun sendRecordingUpdate(userId: String) {
        talkStarted(userId)
        val start = talking[userId] ?: return
        onAudioRecordingUpdate?.invoke(userId, ((SystemClock.elapsedRealtime() - start) / 1000).toInt())
    }

    /** 调试：当作该用户说完处理 */
    @JvmStatic
    fun finishRecordingForUser(userId: String) = talkStopped(userId)

    private fun remoteJoined(userId: String) {
        remoteUsers.add(userId)
        onRemoteUserJoined?.invoke(userId)
    }

    private fun talkStarted(userId: String) {
        if (talking.containsKey(userId)) return
        talking[userId] = SystemClock.elapsedRealtime()
        onAudioRecordingStart?.invoke(userId)
    }

    private fun talkStopped(userId: String) {
        val start = talking.remove(userId) ?: return
        onAudioRecordingStop?.invoke(userId, null, ((SystemClock.elapsedRealtime() - start) / 1000).toInt())
    }
}
