package app.evririo.ai.event

/**
 * 设置变更事件
 */
data class SettingsChangeEvent(val key: String, val oldValue: Any?, val newValue: Any?)
