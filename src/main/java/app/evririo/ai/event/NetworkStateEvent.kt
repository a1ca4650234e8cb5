package app.evririo.ai.event

/**
 * 网络状态事件
 */
data class NetworkStateEvent(val isConnected: Boolean, val networkType: String = "")
