package app.evririo.ai.model

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

/**
 * 分页好友请求类
 */
@Keep
data class FriendQueryPageRequest(
    @SerializedName("pageNum") val pageNum: Int = 0,
    @SerializedName("pageSize") val pageSize: Int = 0,
    @SerializedName("orderByColumn") val orderByColumn: String = "string",
    @SerializedName("isAsc") val isAsc: String = "asc",
    @SerializedName("reasonable") val reasonable: Boolean = true,
    @SerializedName("keyWord") val keyWord: String = "",
    @SerializedName("queryMyFriend") val queryMyFriend: String = "0",
    @SerializedName("groupId") val groupId: Int = 0  // 分组ID
)
