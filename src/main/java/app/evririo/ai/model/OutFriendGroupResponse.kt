package app.evririo.ai.model

import androidx.annotation.Keep

import app.evririo.ai.network.BaseResponse

/**
 * 退出/解散群组、移除群成员响应
 */
@Keep
class OutFriendGroupResponse : BaseResponse<Any>()
