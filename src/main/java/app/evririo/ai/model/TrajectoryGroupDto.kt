/*
 * Groups trajectory detail records under one shared time note.
 */
package app.evririo.ai.model

import androidx.annotation.Keep

@Keep
data class TrajectoryGroupDto(
    val timeNote: String,                      // 分组时间备注
    val detailList: List<TrajectoryDetailDto>  // 明细
)
