/*
 * Bridges recording events from VolcRtcManager to VoiceStateCallback listeners held in a
 * concurrent set. register installs lambdas on the manager's hook properties, and each lambda fans
 * its event out through the notify methods. unregister nulls those hooks and empties the set. A
 * recording stop sends two notifications in order: onRecordingStop, then onVoiceMessageSent with
 * success true. Callbacks may be added before register but hear nothing until it runs.
 */
package app.evririo.ai.utils

import java.util.concurrent.CopyOnWriteArraySet

/**
 * 全局RTC语音事件监听器
 * 专门用于在整个应用范围内监听RTC语音相关事件
 */
object GlobalRtcVoiceListener {
    
    private const val TAG = "GlobalRtcVoiceListener"
    
    // 监听器注册状态
    private var isRegistered = false
    
    // 回调接口
    interface VoiceStateCallback {
        /**
         * Empty default bodies let an implementer override only the events it needs.
         */
        fun onRecordingStart(userId: String) {}
        fun onRecordingStop(userId: String) {}
        fun onRecordingVolumeUpdate(userId: String, volume: Int) {}
        fun onVoiceMessageSent(success: Boolean, message: String) {}
    }
    
    // 回调列表
    private val callbacks = CopyOnWriteArraySet<VoiceStateCallback>()
    
    /**
     * 注册全局监听器
     */
    fun register() {
        // A repeated register call returns at once, so the hooks are not reinstalled.
        if (isRegistered) {
            return
        }
        
        try {
            // 监听录音开始事件
            VolcRtcManager.onAudioRecordingStart = { userId ->
                notifyRecordingStart(userId)
            }
            
            // 监听录音停止事件
            VolcRtcManager.onAudioRecordingStop = { userId, audioFilePath, duration ->
                notifyRecordingStop(userId)
                notifyVoiceMessageSent(true, "语音消息发送成功")
            }
            
            // 监听录音音量更新事件
            VolcRtcManager.onAudioRecordingUpdate = { userId, volume ->
                notifyRecordingVolumeUpdate(userId, volume)
            }
            
            // 监听房间消息事件
            VolcRtcManager.onRoomMessageReceived = { fromUserId, message ->
                // 可以在这里处理其他房间消息
            }
            
            // The flag is set only after all four hooks are assigned; if an assignment throws, the
            // exception is swallowed, the flag stays false and a later register tries again.
            isRegistered = true
        } catch (e: Exception) {
        }
    }
    
    /**
     * 取消注册全局监听器
     */
    fun unregister() {
        if (!isRegistered) {
            return
        }
        
        try {
            // 清除所有事件监听器
            VolcRtcManager.onAudioRecordingStart = null
            VolcRtcManager.onAudioRecordingStop = null
            VolcRtcManager.onAudioRecordingUpdate = null
            VolcRtcManager.onRoomMessageReceived = null
            
            // 清除所有回调
            callbacks.clear()
            
            // Because callbacks were cleared above, listeners must call addCallback again after
            // any later register.
            isRegistered = false
        } catch (e: Exception) {
        }
    }
    
    /**
     * 添加回调
     */
    fun addCallback(callback: VoiceStateCallback) {
        // Set semantics: adding the same instance twice keeps one entry, so it is notified once
        // per event.
        callbacks.add(callback)
    }
    
    /**
     * 移除回调
     */
    fun removeCallback(callback: VoiceStateCallback) {
        callbacks.remove(callback)
    }
    
    /**
     * 通知录音开始事件
     */
    private fun notifyRecordingStart(userId: String) {
        // Iteration runs over a snapshot, so a callback may add or remove callbacks while being
        // notified; each call is wrapped so one throwing callback does not stop the rest.
        callbacks.forEach { callback ->
            try {
                callback.onRecordingStart(userId)
            } catch (e: Exception) {
                // 忽略回调异常
            }
        }
    }
    
    /**
     * 通知录音停止事件
     */
    private fun notifyRecordingStop(userId: String) {
        callbacks.forEach { callback ->
            try {
                callback.onRecordingStop(userId)
            } catch (e: Exception) {
                // 忽略回调异常
            }
        }
    }
    
    /**
     * 通知录音音量更新事件
     */
    private fun notifyRecordingVolumeUpdate(userId: String, volume: Int) {
        callbacks.forEach { callback ->
            try {
                callback.onRecordingVolumeUpdate(userId, volume)
            } catch (e: Exception) {
                // 忽略回调异常
            }
        }
    }
    
    /**
     * 通知语音消息发送事件
     */
    private fun notifyVoiceMessageSent(success: Boolean, message: String) {
        callbacks.forEach { callback ->
            try {
                callback.onVoiceMessageSent(success, message)
            } catch (e: Exception) {
                // 忽略回调异常
            }
        }
    }
    
    /**
     * 获取监听器状态
     */
    fun getStatus(): Map<String, Any> {
        // Comparing with true turns a missing key or a non-Boolean status value into false.
        return mapOf(
            "isRegistered" to isRegistered,
            "callbackCount" to callbacks.size,
            "rtcManagerInitialized" to (VolcRtcManager.status["isInitialized"] == true),
            "rtcInRoom" to (VolcRtcManager.status["isInRoom"] == true)
        )
    }
}
