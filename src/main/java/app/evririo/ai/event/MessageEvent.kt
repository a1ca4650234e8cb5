package app.evririo.ai.event

/**
 * 消息事件（用作粘性事件）
 */
data class MessageEvent(
    val id: String,
    val title: String,
    val content: String,
    val type: MessageType = MessageType.INFO
)
