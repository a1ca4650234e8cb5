package app.evririo.ai.model

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

/**
 * 群组信息（groupImId 即融云群组 targetId）
 */
@Keep
data class GroupInfo(
    @SerializedName("groupImId") val groupImId: String? = null,
    @SerializedName("groupName") val groupName: String? = null,
    @SerializedName("groupImg") val groupImg: String? = null,
    @SerializedName("groupOwner") val groupOwner: Int? = null,
    @SerializedName("groupDataId") val groupDataId: Long? = null
)
