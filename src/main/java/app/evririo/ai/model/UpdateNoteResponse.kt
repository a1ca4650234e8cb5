package app.evririo.ai.model

import androidx.annotation.Keep

import app.evririo.ai.network.BaseResponse

/**
 * 更新备注/纪念日响应模型
 */
@Keep
class UpdateNoteResponse : BaseResponse<Boolean>()
