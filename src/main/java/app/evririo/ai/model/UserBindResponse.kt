package app.evririo.ai.model

import androidx.annotation.Keep
import app.evririo.ai.network.BaseResponse

/**
 * 用户绑定响应数据类
 */
@Keep
class UserBindResponse : BaseResponse<Boolean>()
