package app.evririo.ai.model

import androidx.annotation.Keep
import app.evririo.ai.network.BaseResponse

/**
 * 创建群聊响应模型
 */
@Keep
class CreateGroupResponse : BaseResponse<CreateGroupData>()
