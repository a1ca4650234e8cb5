package app.evririo.ai.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * 删除好友请求
 *
 * 用于删除好友或清空好友列表的请求数据
 *
 * 删除类型说明：
 * 1 - 删除单个或多个好友（需要传递 targetIds 列表）
 * 2 - 清空好友（删除该用户的所有好友关系，不需要 targetIds）
 */
@Keep
data class DeleteFriendRequest(
    /**
     * 当前用户ID（删除操作的发起用户）
     */
    @SerializedName("userId")
    val userId: String? = null,

    /**
     * 删除类型
     * - "1"：删除单个/多个好友
     * - "2"：清空好友列表
     */
    @SerializedName("delType")
    val delType: String? = null,

    /**
     * 被删除的好友ID列表
     * 仅在 delType="1" 时需要传递
     */
    @SerializedName("targetIds")
    val targetIds: List<String>? = null
) {
    companion object {
        /**
         * 创建删除指定好友的请求
         * @param userId 当前用户ID
         * @param targetIds 要删除的好友ID列表（支持单个或多个）
         * @return DeleteFriendRequest
         */
        fun createDeleteSpecificFriends(userId: String, targetIds: List<String>): DeleteFriendRequest {
            return DeleteFriendRequest(
                userId = userId,
                delType = "1",  // 1表示删除指定好友
                targetIds = targetIds
            )
        }

        /**
         * 创建清空好友的请求
         * @param userId 当前用户ID
         * @return DeleteFriendRequest
         */
        fun createClearAllFriends(userId: String): DeleteFriendRequest {
            return DeleteFriendRequest(
                userId = userId,
                delType = "2",  // 2表示清空好友
                targetIds = null
            )
        }
    }
}
