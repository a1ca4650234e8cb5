package app.evririo.ai.model

import androidx.annotation.Keep
import app.evririo.ai.network.BaseResponse

/**
 * RTC Token响应类
 */
@Keep
class RtcTokenResponse : BaseResponse<RtcTokenData>()
