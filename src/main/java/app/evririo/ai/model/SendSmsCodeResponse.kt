package app.evririo.ai.model

import androidx.annotation.Keep
import app.evririo.ai.network.BaseResponse

/**
 * 发送短信验证码响应 data 类
 */
@Keep
class SendSmsCodeResponse : BaseResponse<SendSmsCodeData>()
