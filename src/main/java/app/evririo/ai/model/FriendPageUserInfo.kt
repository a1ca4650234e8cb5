package app.evririo.ai.model

import android.os.Parcelable

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

import kotlinx.parcelize.Parcelize

// 分页好友信息
@Keep
@Parcelize
data class FriendPageUserInfo(
    @SerializedName("imUserId") val imUserId: String? = null,
    @SerializedName("userId") val userId: Int = 0,
    @SerializedName("headImg") val headImg: String? = null,
    @SerializedName("userName") val userName: String? = null, // 好友默认昵称
    @SerializedName("nickName") val nickName: String? = null, // 昵称
    @SerializedName("noteName") val noteName: String? = null, // 好友备注 （优先展示）
    @SerializedName("gender") val gender: Int = 0, // 好友性别：0 未知，1 男，2 女
    @SerializedName("onLine") val onLine: Int = 0, // 是否陪聊机在线：1 在线，0 离线
    @SerializedName("showAddress") val showAddress: String? = null, // 归属地
    val deviceLine: Int = 0, // 是否自己的设备在线（不需要接口返回，本地刷数据）
    val disturbFlag: Int = 0 // 是否开启免打扰（不需要接口返回，本地刷数据）
) : Parcelable
