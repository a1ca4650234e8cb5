package app.evririo.ai.model

import androidx.annotation.Keep
import app.evririo.ai.network.BaseResponse

/**
 * 删除好友响应
 *
 * 删除好友操作的返回结果
 */
@Keep
class DeleteFriendResponse : BaseResponse<Boolean>()
