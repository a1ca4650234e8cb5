package app.evririo.ai.model

import androidx.annotation.Keep

import app.evririo.ai.network.BaseResponse

/**
 * 更新好友信息响应模型
 */
@Keep
class FriendUpdateInfoResponse : BaseResponse<FriendUpdateInfoData>()
