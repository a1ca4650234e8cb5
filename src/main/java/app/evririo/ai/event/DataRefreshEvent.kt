package app.evririo.ai.event

/**
 * 数据刷新事件
 */
data class DataRefreshEvent(
    val dataType: String,
    val timestamp: Long = System.currentTimeMillis()
)
