/*
 * Carries one phone number as the request body for sending an SMS code, under the JSON key
 * "phone"; create only passes it to the constructor.
 */
package app.evririo.ai.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * 发送短信验证码请求参数数据类
 */
@Keep
data class SendSmsCodeRequest(
    /**
     * 手机号
     */
    @SerializedName("phone")
    val phone: String
) {
    companion object {
        /**
         * 创建发送短信请求
         * @param phone 手机号（必填）
         */
        fun create(phone: String): SendSmsCodeRequest {
            return SendSmsCodeRequest(phone = phone)
        }
    }
}
