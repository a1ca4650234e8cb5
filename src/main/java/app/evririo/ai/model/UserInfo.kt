/*
 * Holds a user's account data as read by Gson and derives display text from it. displayName uses
 * the nickname and falls back to userName. getGenderString turns the numeric gender code into a
 * Chinese label, using the constants in Companion.Gender.
 */
package app.evririo.ai.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * 用户信息数据类
 */
@Keep
data class UserInfo(
    @SerializedName("userId")
    val userId: Int,
    
    @SerializedName("userName")
    val userName: String,
    
    @SerializedName("nickname")
    val nickname: String?,
    
    @SerializedName("avatar")
    val avatar: String?,
    
    @SerializedName("phone")
    val phone: String?,
    
    @SerializedName("email")
    val email: String?,
    
    @SerializedName("gender")
    val gender: Int = Companion.Gender.UNKNOWN, // 0: 未知, 1: 男, 2: 女
    
    @SerializedName("birthday")
    val birthday: String?,
    
    @SerializedName("createTime")
    val createTime: String?,
    
    @SerializedName("lastLoginTime")
    val lastLoginTime: String?
) {
    /**
     * A null or empty nickname both fall back to userName. For example, nickname "" with userName
     * "abc" gives "abc", while a blank " " nickname is kept.
     */
    val displayName: String
        get() = nickname?.takeIf { it.isNotEmpty() } ?: userName
    
    /**
     * 获取性别字符串
     */
    fun getGenderString(): String {
        // UNKNOWN (0) and any code other than 1 or 2 give "未设置".
        return when (gender) {
            Companion.Gender.MALE -> "男"
            Companion.Gender.FEMALE -> "女"
            else -> "未设置"
        }
    }
    
    companion object {
        /**
         * 性别常量
         */
        object Gender {
            const val UNKNOWN = 0
            const val MALE = 1
            const val FEMALE = 2
        }
    }
}
