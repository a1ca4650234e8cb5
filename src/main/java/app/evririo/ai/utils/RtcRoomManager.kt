/*
 * Builds RTC room IDs for chats and moves the single RTC session held by VolcRtcManager into a
 * requested room. checkAndSwitchRoom checks login and engine setup, and stops early when the
 * status map already reports the target room. Otherwise it leaves any current room and joins the
 * new one through createAndJoinRoom. That method reports the result through handlers it places on
 * VolcRtcManager's shared callback fields, so a second join started before the first finishes
 * replaces the first one's handlers. Room IDs carry a privacy_ or group_ prefix, which
 * validateRoomId and parseRoomId read back.
 */
package app.evririo.ai.utils

import android.content.Context
import android.os.Handler
import android.os.Looper

import app.evririo.ai.model.CurrentSpeechItem

/**
 * 实时通话房间管理器
 * 管理RTC房间的创建、切换和状态检查
 */
object RtcRoomManager {
    private const val TAG = "RtcRoomManager"

    /**
     * 生成RTC房间ID
     * 规则：privacy_开头用于私聊，group_开头用于群聊
     */
    fun generateRoomId(targetId: String, isGroup: Boolean): String {
        // A group room ID keeps the target ID as it is; a private room ID orders both user IDs so
        // that either participant computes the same room.
        return if (isGroup) {
            // 群聊房间ID：group_ + 群ID
            "group_${targetId}"
        } else {
            // 私聊房间ID：privacy_ + 排序后的两个用户ID
            val currentUserId = UserManager.getCurrentUserId() ?: ""
            // IDs compare as numbers only when both parse as Long, so users "10" and "9" give
            // privacy_9_10, where string order would give privacy_10_9; a missing current user
            // becomes "", which always sorts first.
            val sortedIds = if (currentUserId.toLongOrNull() != null && targetId.toLongOrNull() != null) {
                // 数字ID，按数值大小排序
                if (currentUserId.toLong() <= targetId.toLong()) {
                    Pair(currentUserId, targetId)
                } else {
                    Pair(targetId, currentUserId)
                }
            } else {
                // 字符串ID，按字典序排序
                if (currentUserId <= targetId) {
                    Pair(currentUserId, targetId)
                } else {
                    Pair(targetId, currentUserId)
                }
            }
            
            "privacy_${sortedIds.first}_${sortedIds.second}"
        }
    }

    /**
     * 创建并加入RTC房间
     */
    private fun createAndJoinRoom(
        roomId: String, 
        currentUserId: String, 
        onSuccess: () -> Unit, 
        onError: (String) -> Unit, 
    ) {
        // 设置房间状态监听器
        VolcRtcManager.onRoomStateChanged = { isInRoom, currentRoomId ->
            if (isInRoom && currentRoomId == roomId) {
                // Only the event for this room with isInRoom true counts, and both handlers are
                // cleared before onSuccess so later state changes cannot report success again.
                VolcRtcManager.onRoomStateChanged = null
                VolcRtcManager.onError = null
                // 根据用户设置控制音频输出
                AppSettingUtil.headphones = AppSettingUtil.headphones
                onSuccess()
            }
        }
        
        // 设置错误回调
        VolcRtcManager.onError = { errorCode, errorMsg ->
            ToastUtil.show("❌ 连接失败: $errorMsg")
            VolcRtcManager.onRoomStateChanged = null
            VolcRtcManager.onError = null
            onError("RTC错误: $errorMsg")
        }
        
        // 创建房间
        VolcRtcManager.createRoom(roomId, currentUserId) { success, message ->
            if (!success) {
                // 房间创建失败
                VolcRtcManager.onRoomStateChanged = null
                // A failed createRoom also clears both handlers; on success nothing happens here,
                // because completion waits for onRoomStateChanged.
                VolcRtcManager.onError = null
                onError("房间创建失败: $message")
            }
        }
    }

    /**
     * 房间ID解析结果
     */
    data class RoomInfo(
        val isGroup: Boolean,
        val primaryId: String,
        val secondaryId: String?
    )

    /**
     * 检查并切换RTC房间
     */
    fun checkAndSwitchRoom(
        context: Context,
        currentSpeechItem: CurrentSpeechItem,
        onSuccess: () -> Unit,
        onError: (String) -> Unit
    ) {
        try {
            val targetUserId = currentSpeechItem.rtcRoomId
            val speechItemId = currentSpeechItem.id
            val isGroup = currentSpeechItem.isGroup
            
            
            // 检查用户登录状态
            if (!UserManager.isLogin()) {
                onError("用户未登录")
                return
            }
            
            // 初始化RTC引擎
            if (!VolcRtcManager.init(context)) {
                onError("RTC引擎初始化失败")
                return
            }
            
            // 生成新的房间ID
            val newRoomId = currentSpeechItem.rtcRoomId
            // Falls back to an empty ID if none is stored, even though login was checked above.
            val currentUserId = UserManager.getCurrentUserId() ?: ""
            
            // 检查是否已经在目标房间
            if (isInRoom(newRoomId)) {
                onSuccess()
                return
            }
            
            // 检查是否需要离开当前房间
            val currentRoom = getCurrentRoomId()
            if (currentRoom != null) {
                // 先离开当前房间
                VolcRtcManager.leaveRoom()
                
                // 延迟500ms后加入新房间，给RTC时间完成离开操作
                Handler(Looper.getMainLooper()).postDelayed({
                    // The handlers are installed only after the 500 ms delay, so events from the
                    // leave that are raised before then reach no handler from this call.
                    createAndJoinRoom(newRoomId, currentUserId, onSuccess,  onError)
                }, 500)
            } else {
                // 直接加入新房间
                createAndJoinRoom(newRoomId, currentUserId, onSuccess, onError)
            }
            
        } catch (e: Exception) {
            // Only exceptions thrown before the delayed join is posted are caught; an exception
            // inside the posted runnable is not handled here.
            onError("房间检查异常: ${e.message}")
        }
    }

    /**
     * 获取RTC房间状态
     */
    fun getRtcStatus(): Map<String, Any?> {
        return VolcRtcManager.getStatus()
    }

    /**
     * 获取当前房间ID
     */
    fun getCurrentRoomId(): String? {
        // The safe cast gives null when the key is missing or the value is not a String, which
        // callers treat as being in no room.
        return VolcRtcManager.getStatus()["currentRoomId"] as? String
    }

    /**
     * 检查是否在指定房间内
     */
    fun isInRoom(roomId: String): Boolean {
        val currentRoom = getCurrentRoomId()
        // A missing or non-Boolean flag counts as not in a room.
        val isInRoom = VolcRtcManager.getStatus()["isInRoom"] as? Boolean ?: false
        return isInRoom && currentRoom == roomId
    }

    /**
     * 清理RTC资源
     */
    fun cleanup() {
        // Leaves the room and drops all four handlers; any exception is swallowed, so cleanup
        // never throws.
        try {
            // 离开当前房间
            VolcRtcManager.leaveRoom()
            // 清理回调
            VolcRtcManager.onRoomStateChanged = null
            VolcRtcManager.onError = null
            VolcRtcManager.onRemoteUserJoined = null
            VolcRtcManager.onRemoteUserLeft = null
        } catch (e: Exception) {
        }
    }

    /**
     * 验证房间ID格式
     */
    fun validateRoomId(roomId: String): Boolean {
        return roomId.startsWith("privacy_") || roomId.startsWith("group_")
    }

    /**
     * 从房间ID中解析用户信息
     */
    fun parseRoomId(roomId: String): RoomInfo? {
        return try {
            when {
                roomId.startsWith("privacy_") -> {
                    val parts = roomId.removePrefix("privacy_").split("_")
                    // "privacy_9_10" splits into ["9", "10"] and gives RoomInfo(false, "9", "10");
                    // an ID that itself contains an underscore gives more than two parts and
                    // returns null.
                    if (parts.size == 2) {
                        RoomInfo(false, parts[0], parts[1])
                    } else null
                }
                roomId.startsWith("group_") -> {
                    val groupId = roomId.removePrefix("group_")
                    // Everything after the prefix is the group ID, including underscores, and
                    // there is no secondary ID.
                    RoomInfo(true, groupId, null)
                }
                else -> null
            }
        } catch (e: Exception) {
            null
        }
    }
}
