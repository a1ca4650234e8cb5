package app.evririo.ai.model

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

/**
 * 退出/解散群组、移除群成员请求；type: "1" 解散（群主），"2" 本人退出，"3" 移除群友（群主）
 */
@Keep
data class OutFriendGroupRequest(
    @SerializedName("groupId") val groupId: String,
    @SerializedName("groupDataId") val groupDataId: String? = null,
    @SerializedName("groupName") val groupName: String? = null,
    @SerializedName("targetIds") val targetIds: List<String>? = null,
    @SerializedName("type") val type: String?
) {
    companion object {
        fun createDissolveGroup(groupId: String, groupDataId: String?, groupName: String?) =
            OutFriendGroupRequest(groupId, groupDataId, groupName, type = "1")

        fun createLeaveGroup(groupId: String, groupDataId: String?, groupName: String?) =
            OutFriendGroupRequest(groupId, groupDataId, groupName, type = "2")

        fun createRemoveMembers(groupId: String, targetIds: List<String>) =
            OutFriendGroupRequest(groupId, targetIds = targetIds, type = "3")
    }
}
