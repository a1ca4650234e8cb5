/*
 * Holds one conversation shown as the current voice item: who it is, its RTC room, its presence
 * and its unread state, with a Gson name on each field. getFormattedUpdateTime turns updateTime
 * into a relative label, and createTestData builds a sample private-chat item.
 */
package app.evririo.ai.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import io.rong.imlib.model.Conversation

/**
 * 当前语音项目信息
 */
@Keep
data class CurrentSpeechItem(
    /**
     * 会话ID
     */
    @SerializedName("id")
    val id: String,

    /**
     * 好友名称或群组名称
     */
    @SerializedName("name")
    val name: String,

    /**
     * 头像URL，可为空
     */
    @SerializedName("avatarUrl")
    var avatarUrl: String?,

    /**
     * 用户详细地址信息
     */
    @SerializedName("address")
    val address: String,

    /**
     * RTC房间ID
     */
    @SerializedName("rtcRoomId")
    val rtcRoomId: String,

    /**
     * 是否为群组
     */
    @SerializedName("isGroup")
    val isGroup: Boolean = false,

    /**
     * 是否在线
     */
    @SerializedName("isOnline")
    val isOnline: Boolean = true,

    /**
     * 状态文本
     */
    @SerializedName("status")
    val status: String = "在线",

    /**
     * 状态颜色（用于显示状态文本的颜色）
     */
    @SerializedName("statusColor")
    val statusColor: String = "#4ac163",

    /**
     * 创建时间戳
     */
    @SerializedName("createTime")
    val createTime: Long = System.currentTimeMillis(),

    /**
     * 更新时间戳
     */
    @SerializedName("updateTime")
    val updateTime: Long = System.currentTimeMillis(),

    /**
     * 会话类型
     */
    @SerializedName("conversationType")
    val conversationType: Conversation.ConversationType = Conversation.ConversationType.PRIVATE,

    /**
     * 是否收到新消息
     */
    @SerializedName("hasNewMessage")
    val hasNewMessage: Boolean = false,

    /**
     * 未读消息数量
     */
    @SerializedName("messageCount")
    var messageCount: Int = 0
) {
    /**
     * 获取格式化的更新时间
     */
    fun getFormattedUpdateTime(): String {
        // Both values are wall-clock milliseconds. If updateTime lies ahead of now, diff is
        // negative and lands in the first branch.
        val now = System.currentTimeMillis()
        val diff = now - updateTime

        // Branches are tested in order, so each label covers only the span between the previous
        // bound and its own.
        return when {
            diff < 60 * 1000 -> "刚刚更新"
            // Integer division truncates, so a diff of 150000 ms gives 150000 / 60000 = 2 minutes.
            diff < 60 * 60 * 1000 -> "更新于 ${diff / (60 * 1000)}分钟前"
            // A diff of 90000000 ms (25 hours) fails this test, and the else branch then reports 1
            // day.
            diff < 24 * 60 * 60 * 1000 -> "更新于 ${diff / (60 * 60 * 1000)}小时前"
            else -> "更新于 ${diff / (24 * 60 * 60 * 1000)}天前"
        }
    }

    companion object {
        /**
         * 创建模拟数据用于测试
         */
        fun createTestData(): CurrentSpeechItem {
            // rtcRoomId takes the current time as a suffix, so calls made in different
            // milliseconds give different room IDs. createTime, updateTime and conversationType
            // keep their defaults.
            return CurrentSpeechItem(
                id = "current_user_1",
                name = "张三",
                avatarUrl = "https://picsum.photos/400/300?random=1",
                address = "幸福西街幸福西区2号楼1单元101号",
                rtcRoomId = "rtc_room_${System.currentTimeMillis()}",
                isGroup = false,
                isOnline = true,
                status = "在线",
                statusColor = "#4ac163",
                hasNewMessage = false,
                messageCount = 0
            )
        }
    }
}
