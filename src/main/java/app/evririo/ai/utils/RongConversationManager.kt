/*
 * Turns Rong Cloud Conversation objects into RecentSpeechItem rows for a recent-conversation list
 * and formats timestamps into relative "updated" labels. convertToRecentSpeechItem takes the
 * title, portrait URL, sent time and target id straight from the conversation. It gets the preview
 * text from getLastMessagePreview and the status from isUserOnline, and returns null if any step
 * throws. The object keeps no state: each call reads the clock or the Rong client singleton
 * afresh.
 */
package app.evririo.ai.utils

import app.evririo.ai.model.RecentSpeechItem

import io.rong.imlib.IRongCoreEnum
import io.rong.imlib.IRongCoreListener
import io.rong.imlib.RongCoreClient
import io.rong.imlib.model.Conversation
import io.rong.message.FileMessage
import io.rong.message.ImageMessage
import io.rong.message.InformationNotificationMessage
import io.rong.message.RichContentMessage
import io.rong.message.SightMessage
import io.rong.message.TextMessage
import io.rong.message.VoiceMessage

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object RongConversationManager {


    private const val TAG = "RongConversationManager"

    /**
     * 根据错误码获取对应的错误信息
     */
    private fun getErrorMessage(errorCode: IRongCoreEnum.CoreErrorCode): String {
        // Every error code maps the same way, as a fixed prefix followed by the enum's string
        // form.
        return "获取会话列表失败: $errorCode"
    }

    /**
     * 解析更新时间字符串
     */
    private fun parseUpdateTime(updateTimeStr: String): Long {
        // Turns labels in the style of formatConversationTime back into a time. Anything with "刚刚"
        // gives now, and minute labels subtract the minutes. Hour-of-day and date labels fall back
        // to one day ago. Example: "更新于 5分钟前" strips to 5, giving now minus 300000 ms.
        return when {
            updateTimeStr.contains("刚刚") -> System.currentTimeMillis()
            updateTimeStr.contains("分钟前") -> {
                // If the leftover text is not a number, minutes becomes 0, so the result is simply
                // now.
                val minutes = updateTimeStr.replace("更新于 ", "").replace("分钟前", "").toLongOrNull() ?: 0L
                System.currentTimeMillis() - minutes * 60 * 1000
            }
            else -> System.currentTimeMillis() - 24 * 60 * 60 * 1000 // 默认1天前
        }
    }

    /**
     * 融云会话转换为最近语音项
     */
    fun convertToRecentSpeechItem(conversation: Conversation): RecentSpeechItem? {
        return try {
            val nickname = conversation.conversationTitle
            val avatarUrl = conversation.portraitUrl // 融云头像为URL，需加载
            val lastMessage = getLastMessagePreview(conversation)
            // The raw sent time in milliseconds is stored; formatConversationTime turns it into
            // display text.
            val updateTime = conversation.sentTime
            val sourceId = conversation.targetId
            
            // 模拟在线状态
            val onlineStatus = isUserOnline(sourceId)
            // Status text and hex colour both follow the same boolean, so they always agree.
            val speakingStatus = if (onlineStatus) "在线" else "离线"
            val speakingColor = if (onlineStatus) "#4ac163" else "#999999"
            
            RecentSpeechItem(
                conversation.targetId,
                nickname,
                avatarUrl,
                lastMessage,
                updateTime,
                onlineStatus,
                speakingStatus,
                speakingColor,
                conversation.unreadMessageCount > 0,
                conversation.unreadMessageCount,
                false,
                conversation.conversationType
            )
        } catch (e: Exception) {
            // Any exception while reading the conversation yields null instead of a partial item.
            null
        }
    }

    /**
     * 格式化会话更新时间
     */
    fun formatConversationTime(timestamp: Long): String {
        return try {
            val now = System.currentTimeMillis()
            // A timestamp in the future gives a negative diff, which lands in the first branch.
            val diff = now - timestamp
            
            when {
                diff < 60 * 1000 -> "刚刚更新"
                // Integer division truncates, so a diff of 150000 ms reads as 2 minutes.
                diff < 60 * 60 * 1000 -> "更新于 ${diff / (60 * 1000)}分钟前"
                diff < 24 * 60 * 60 * 1000 -> {
                    // A new formatter is built on each call because SimpleDateFormat is not
                    // thread-safe.
                    val dateFormat = SimpleDateFormat("HH:mm", Locale.getDefault())
                    "更新于 ${dateFormat.format(Date(timestamp))}"
                }
                diff < 7 * 24 * 60 * 60 * 1000 -> {
                    val dateFormat = SimpleDateFormat("MM-dd HH:mm", Locale.getDefault())
                    "更新于 ${dateFormat.format(Date(timestamp))}"
                }
                else -> {
                    val dateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
                    "更新于 ${dateFormat.format(Date(timestamp))}"
                }
            }
        } catch (e: Exception) {
            "时间未知"
        }
    }

    /**
     * 获取会话最后消息预览
     */
    fun getLastMessagePreview(conversation: Conversation): String {
        return try {
            // Branches match on the runtime message type, checked top to bottom.
            when (conversation.latestMessage) {
                is TextMessage -> {
                    val message = conversation.latestMessage as TextMessage
                    val content = message.content ?: ""
                    // Long text is cut to 30 characters plus "...", so a 40-character message
                    // shows its first 30.
                    if (content.length > 30) content.substring(0, 30) + "..." else content
                }
                is SightMessage -> "[小视频]"
                is VoiceMessage -> "[语音]"
                is VoiceMessage -> "[语音]"
                is ImageMessage -> "[图片]"
                is FileMessage -> "[文件]"
                is RichContentMessage -> "[图文消息]"
                is InformationNotificationMessage -> "[通知消息]"
                else -> {
                    // For other types, keywords in the simple class name are tested in order, so a
                    // name with both "Video" and "Image" shows "[视频]". A null latest message gives
                    // an empty name and falls through to "[消息]".
                    val className = conversation.latestMessage?.javaClass?.simpleName ?: ""
                    when {
                        className.contains("Video", ignoreCase = true) -> "[视频]"
                        className.contains("Image", ignoreCase = true) -> "[图片]"
                        className.contains("Voice", ignoreCase = true) -> "[语音]"
                        className.contains("File", ignoreCase = true) -> "[文件]"
                        className.contains("Location", ignoreCase = true) -> "[位置]"
                        else -> "[消息]"
                    }
                }
            }
        } catch (e: Exception) {
            "[消息]"
        }
    }

    /**
     * 检查融云连接状态
     */
    fun isRongCloudConnected(): Boolean {
        return try {
            val status = RongCoreClient.getInstance().getCurrentConnectionStatus()
            // Only CONNECTED counts. Connecting, disconnected and thrown errors all return false.
            status == IRongCoreListener.ConnectionStatusListener.ConnectionStatus.CONNECTED
        } catch (e: Exception) {
            false
        }
    }
    
    // 模拟方法实现
    private fun isUserOnline(friendId: String): Boolean {
        return true // 模拟在线状态
    }
    
    private fun getFriendNickname(friendId: String): String? =
        // 模拟获取好友昵称实现
        null
    
    private fun getFriendAvatar(friendId: String): String? =
        // 模拟获取好友头像实现
        null
    
    private fun getGroupName(groupId: String): String? =
        // 模拟获取群组名称实现
        null
    
    private fun getGroupAvatar(groupId: String): String? =
        // 模拟获取群组头像实现
        null
    
    private fun getFriendAddress(friendId: String): String? =
        // 模拟获取好友地址实现
        null
}
