package app.evririo.ai.model

import androidx.annotation.Keep
import app.evririo.ai.network.BaseResponse

/**
 * 创建群组二维码响应
 */
@Keep
class CreateGroupQrResponse : BaseResponse<CreateGroupQrData>()
