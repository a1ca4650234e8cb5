/*
 * Builds the JSON body for binding a new phone number, with Gson names set by @SerializedName. The
 * two factory methods take the type code from UserBindType, so callers never write "6" or "7"
 * themselves. Every field is nullable and defaults to null, so a field a factory leaves out stays
 * null.
 */
package app.evririo.ai.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * 用户绑定请求数据类
 */
@Keep
data class UserBindRequest(
    /**
     * 新手机号
     */
    @SerializedName("newPhone")
    val newPhone: String? = null,
    
    /**
     * 验证码
     */
    @SerializedName("phoneCode")
    val phoneCode: String? = null,
    
    /**
     * 绑定类型: "6" = 验证码绑定, "7" = 一键绑定
     */
    @SerializedName("type")
    val type: String? = null,
    
    /**
     * 绑定密钥
     */
    @SerializedName("bindKey")
    val bindKey: String? = null
) {
    companion object {
        /**
         * 创建验证码绑定请求
         */
        fun createVerifyCodeBind(
            newPhone: String?,
            phoneCode: String?,
            bindKey: String? = null
        ): UserBindRequest {
            // Verification-code binding sends phoneCode and sets type to "6". bindKey is optional
            // and stays null when it is not passed.
            return UserBindRequest(
                newPhone = newPhone,
                phoneCode = phoneCode,
                type = UserBindType.VERIFY_CODE_BIND,
                bindKey = bindKey
            )
        }

        /**
         * 创建一键绑定请求
         */
        fun createOneKeyBind(
            newPhone: String?,
            bindKey: String?
        ): UserBindRequest {
            // One-key binding sends no phoneCode, so that field stays null, and type is "7".
            // bindKey must be passed as an argument but may still be null.
            return UserBindRequest(
                newPhone = newPhone,
                type = UserBindType.ONE_KEY_BIND,
                bindKey = bindKey
            )
        }
    }
}
