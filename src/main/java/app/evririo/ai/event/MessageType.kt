package app.evririo.ai.event

/**
 * 消息事件类型
 */
enum class MessageType { INFO, WARNING, ERROR }
