package app.evririo.ai.model

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

/**
 * 登录请求：loginType "1" 短信验证码（phone + code），"2" 微信（code 为授权码），"3" 一键登录（token）
 */
@Keep
data class LoginRequest(
    @SerializedName("loginType") val loginType: String,
    @SerializedName("phone") val phone: String? = null,
    @SerializedName("code") val code: String? = null,
    @SerializedName("token") val token: String? = null
) {
    companion object {
        /** 一键登录：运营商返回的 token */
        fun createOneKeyLogin(loginToken: String) = LoginRequest(loginType = "3", token = loginToken)

        /** 微信登录：微信授权码 */
        fun createWechatLogin(authCode: String) = LoginRequest(loginType = "2", code = authCode)
    }
}
