/*
 * Holds one trajectory record; the nullable fields may be absent from a record.
 */
package app.evririo.ai.model

import androidx.annotation.Keep

@Keep
data class TrajectoryDetailDto(
    val timeStr: String,               // 原始时间
    val userId: Int,
    val runType: Int,
    val trip: String,
    val timeBeginEnd: String?,         // 可为 null
    val pointId: Int?,
    val remindFlag: Int?,
    val longitude: Double?,
    val latitude: Double?,
    val position: String?              // 位置描述
)
