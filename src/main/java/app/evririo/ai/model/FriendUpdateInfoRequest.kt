/*
 * Builds the request body for a single profile change, where the string type field tells the
 * server which operation to apply and which of the other nullable fields to read. Each companion
 * factory sets type plus only the fields that operation needs, and the rest stay null. Gson by
 * default leaves null fields out of the JSON.
 */
package app.evririo.ai.model

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

/**
 * 更新好友信息请求参数
 */
@Keep
data class FriendUpdateInfoRequest(
    @SerializedName("imNickName")
    val imNickName: String? = null, // 昵称
    
    @SerializedName("headImg")
    val headImg: String? = null, // 头像URL
    
    @SerializedName("newPhone")
    val newPhone: String? = null, // 新手机号
    
    @SerializedName("phoneCode")
    val phoneCode: String? = null, // 验证码code, 也用于微信code和口令
    
    @SerializedName("gender")
    val gender: Int? = null, // 性别: 1-男, 2-女, 其他-保密
    
    @SerializedName("type")
    val type: String, // 操作类型: 1-只修改昵称, 2-只修改头像, 3-修改手机号, 4-修改性别, 5-修改添加方式, 6-绑定手机号, 7-一键绑定手机号, 8-微信绑定, 10-修改口令
    
    @SerializedName("permissionType")
    val permissionType: Int? = null // 权限类型: 0-所有人可以添加, 1-需要验证, 2-拒绝所有人 (仅当type=5时使用)
) {
    companion object {
        fun createUpdateNickname(nickname: String): FriendUpdateInfoRequest {
            return FriendUpdateInfoRequest(imNickName = nickname, type = "1")
        }
        
        fun createUpdateAvatar(avatarUrl: String): FriendUpdateInfoRequest {
            return FriendUpdateInfoRequest(headImg = avatarUrl, type = "2")
        }
        
        /**
         * Type 3 and type 6 fill the same newPhone and phoneCode fields, so only the type string
         * tells a phone change from a first binding.
         */
        fun createUpdatePhone(newPhone: String, phoneCode: String): FriendUpdateInfoRequest {
            return FriendUpdateInfoRequest(newPhone = newPhone, phoneCode = phoneCode, type = "3")
        }
        
        fun createUpdateGender(gender: Int): FriendUpdateInfoRequest {
            return FriendUpdateInfoRequest(gender = gender, type = "4")
        }
        
        /**
         * No range check is done here; the field comment lists 0 to 2 as the allowed values.
         */
        fun createUpdateFriendPermission(permissionType: Int): FriendUpdateInfoRequest {
            return FriendUpdateInfoRequest(permissionType = permissionType, type = "5")
        }
        
        fun createBindPhone(phone: String, phoneCode: String): FriendUpdateInfoRequest {
            return FriendUpdateInfoRequest(newPhone = phone, phoneCode = phoneCode, type = "6")
        }
        
        /**
         * Sends no phoneCode, unlike the type 6 binding.
         */
        fun createOneKeyBindPhone(phone: String): FriendUpdateInfoRequest {
            return FriendUpdateInfoRequest(newPhone = phone, type = "7")
        }
        
        /**
         * phoneCode carries the WeChat code here and the talk code in type 10, so its meaning
         * depends on type.
         */
        fun createBindWechat(wechatCode: String): FriendUpdateInfoRequest {
            return FriendUpdateInfoRequest(phoneCode = wechatCode, type = "8")
        }
        
        fun createUpdateTalkCode(talkCode: String): FriendUpdateInfoRequest {
            return FriendUpdateInfoRequest(phoneCode = talkCode, type = "10")
        }
    }
}
