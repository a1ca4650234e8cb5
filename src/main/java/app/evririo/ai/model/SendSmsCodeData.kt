package app.evririo.ai.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * 发送短信验证码响应数据类
 */
@Keep
data class SendSmsCodeData(
    /**
     * 消息ID
     */
    @SerializedName("messageId")
    val messageId: String? = null,

    /**
     * 验证码过期时间
     */
    @SerializedName("expireTime")
    val expireTime: Long? = null,

    /**
     * 发送间隔
     */
    @SerializedName("interval")
    val interval: Int? = null,

    /**
     * 剩余发送次数
     */
    @SerializedName("remainingAttempts")
    val remainingAttempts: Int? = null
)
