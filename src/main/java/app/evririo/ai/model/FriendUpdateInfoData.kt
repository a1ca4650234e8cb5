/*
 * Gson fills these fields from a profile-update reply, and any absent key keeps its default. The
 * helper methods turn the numeric codes into display text and judge success from the returned user
 * id.
 */
package app.evririo.ai.model

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

/**
 * 更新好友信息响应数据
 */
@Keep
data class FriendUpdateInfoData(
    @SerializedName("userId")
    val userId: String? = null,
    
    @SerializedName("imNickName")
    val imNickName: String? = null,
    
    @SerializedName("headImg")
    val headImg: String? = null,
    
    @SerializedName("phone")
    val phone: String? = null,
    
    @SerializedName("gender")
    val gender: Int = 0, // 1: 男, 2: 女, 其他: 保密
    
    @SerializedName("permissionType")
    val permissionType: Int = 0, // 0: 所有人可以添加, 1: 需要验证, 2: 拒绝所有人
    
    @SerializedName("updateTime")
    val updateTime: String? = null,
    
    @SerializedName("message")
    val message: String? = null
) {
    /**
     * 获取性别文本
     */
    fun getGenderText(): String {
        // Any code other than 1 or 2, including the default 0, falls to the undisclosed label.
        return when (gender) {
            1 -> "男"
            2 -> "女"
            else -> "保密"
        }
    }
    
    /**
     * 获取权限类型文本
     */
    fun getPermissionText(): String {
        // Codes outside 0 to 2 map to the unknown label.
        return when (permissionType) {
            0 -> "所有人可以添加"
            1 -> "需要验证"
            2 -> "拒绝所有人"
            else -> "未知"
        }
    }
    
    /**
     * 检查是否更新成功
     */
    fun isUpdateSuccess(): Boolean {
        // Success rests only on userId; a null or empty id means failure, and message is not
        // checked.
        return !userId.isNullOrEmpty()
    }
}
