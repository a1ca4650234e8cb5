package app.evririo.ai.model

/**
 * 定位上报 - 请求参数
 */
data class LocationReportRequest(
    val dian: Int,
    val latitude: Double,
    val longitude: Double,
    val position: String? = null,
    val extra: String? = null
)
