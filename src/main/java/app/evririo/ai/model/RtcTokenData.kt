/*
 * Carries a Gson-parsed RTC token, expiry string and room id; callers can test either all three
 * fields or only the token.
 */
package app.evririo.ai.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * RTC Token数据类
 */
@Keep
data class RtcTokenData(
    @SerializedName("rtcToken")
    val rtcToken: String?, // RTC Token

    @SerializedName("expireTime")
    val expireTime: String?, // RTC Token的过期时间

    @SerializedName("rtcRoomId")
    val rtcRoomId: String? // RTC房间号
) {
    /**
     * 验证数据完整性
     */
    fun isComplete(): Boolean {
        // Null or empty counts as missing, so one blank field makes this false.
        return !this.rtcToken.isNullOrEmpty() &&
                !this.rtcRoomId.isNullOrEmpty() &&
                !this.expireTime.isNullOrEmpty()
    }

    /**
     * 检查Token是否有效（非空）
     */
    fun isTokenValid(): Boolean {
        return !this.rtcToken.isNullOrEmpty()
    }
}
