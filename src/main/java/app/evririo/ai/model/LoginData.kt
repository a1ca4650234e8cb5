package app.evririo.ai.model

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

/**
 * 登录响应 - 用户信息
 */
@Keep
data class LoginData(
    @SerializedName("userId") val userId: Int,
    @SerializedName("userName") val userName: String,
    @SerializedName("token") val token: String,
    @SerializedName("imUserId") val imUserId: String?,
    @SerializedName("imUserName") val imUserName: String?,
    @SerializedName("imToken") val imToken: String?,  // ⚠️ 可能为null
    @SerializedName("headImg") val headImg: String?,
    @SerializedName("gender") val gender: String?,
    @SerializedName("phone") val phone: String?,
    @SerializedName("bindWechat") val bindWechat: Int?,
    @SerializedName("bindPhone") val bindPhone: Int?,
    @SerializedName("bindApple") val bindApple: Int?,
    @SerializedName("bindKey") val bindKey: String?,
    @SerializedName("registerTime") val registerTime: String?,
    @SerializedName("talkCode") val talkCode: String?,
    @SerializedName("showAddress") val showAddress: Int?,
    @SerializedName("noteName") val noteName: String?,
    @SerializedName("nickName") val nickName: String?
)
