/*
 * Holds the request body for inviting members into a group. Gson maps each property to the JSON
 * key in its @SerializedName, and @Keep stops code shrinking from removing the class.
 */
package app.evririo.ai.model

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

/**
 * 邀请群成员请求体
 */
@Keep
data class InviteGroupRequest(
    @SerializedName("groupId") val groupId: String? = null,
    @SerializedName("groupDataId") val groupDataId: Int = 0,
    @SerializedName("groupName") val groupName: String? = null,
    @SerializedName("targetIds") val targetIds: List<String>? = null,
    @SerializedName("type") val type: String? = null
) {
    companion object {
        /**
         * Unlike the constructor, this factory requires a non-null groupId and targetIds, so
         * callers using it cannot send those fields as null; groupDataId still defaults to 0.
         */
        fun create(
            groupId: String,
            groupDataId: Int = 0,
            groupName: String? = null,
            targetIds: List<String>,
            type: String? = null
        ): InviteGroupRequest {
            return InviteGroupRequest(
                groupId = groupId,
                groupDataId = groupDataId,
                groupName = groupName,
                targetIds = targetIds,
                type = type
            )
        }
    }
}
