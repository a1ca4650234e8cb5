package app.evririo.ai.model

import androidx.annotation.Keep

import app.evririo.ai.network.BaseResponse

/**
 * 账户注销响应
 */
@Keep
class AccountDeleteResponse : BaseResponse<Boolean>()
