package app.evririo.ai.model

import io.rong.imlib.model.Conversation

data class RecentSpeechItem(
    val id: String, // 会话ID
    var name: String, // 设备名称
    var avatarUrl: String?, // 设备头像
    var address: String, // 设备地址
    val updateTime: Long, // 更新时间
    val isOnline: Boolean, // 在线状态
    val status: String, // 设备状态标签
    val statusColor: String = "#4ac163", // 状态颜色
    val hasNewMessage: Boolean = false, // 是否有新消息
    var messageCount: Int = 0, // 新语音消息数量
    val isSpecialItem: Boolean = false, // 是否为特殊项
    val conversationType: Conversation.ConversationType = Conversation.ConversationType.PRIVATE, // 会话类型
    // 装置相关信息
    var deviceLine: Int = -1, // 线路：-1未设置
    var disturbFlag: Int = -1 // 免打扰标志：-1未设置
) {
    companion object
}
