package app.evririo.ai.event

/**
 * 简单文本事件
 */
data class SimpleTextEvent(val text: String, val from: String = "")
