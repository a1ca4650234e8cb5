package app.evririo.ai.model

import androidx.annotation.Keep

import app.evririo.ai.network.BaseResponse

/**
 * 邀请群成员响应体
 */
@Keep
class InviteGroupResponse : BaseResponse<Boolean>()
