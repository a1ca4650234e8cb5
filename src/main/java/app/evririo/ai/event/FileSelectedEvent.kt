package app.evririo.ai.event

/**
 * 文件选择事件
 */
data class FileSelectedEvent(
    val filePath: String,
    val fileName: String,
    val fileSize: Long,
    val mimeType: String?
)
