package app.evririo.ai.model

import androidx.annotation.Keep

import app.evririo.ai.network.BaseResponse

/**
 * 分页好友响应类
 */
@Keep
class FriendQueryPageResponse : BaseResponse<List<FriendPageUserInfo>>()
