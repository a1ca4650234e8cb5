package app.evririo.ai.event

/**
 * 计数器事件
 */
data class CounterEvent(val count: Int, val operation: String = "")
