package app.evririo.ai.model

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

/**
 * 按群组 IM ID 分页查询群组
 */
@Keep
data class GroupQueryPageRequest(
    @SerializedName("groupImId") val groupImId: String,
    @SerializedName("pageNum") val pageNum: Int = 1,
    @SerializedName("pageSize") val pageSize: Int = 1000
) {
    companion object {
        fun create(groupImId: String, pageNum: Int, pageSize: Int) = GroupQueryPageRequest(groupImId, pageNum, pageSize)
    }
}
