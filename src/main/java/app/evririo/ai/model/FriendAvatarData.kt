package app.evririo.ai.model

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

// 修改头像响应
@Keep
data class FriendAvatarData(
    @SerializedName("headImg") val headImg: String?
)
