/*
 * Decorates a fuzzy friend-search NetworkCallback, relaying each success and error notification
 * unchanged to the wrapped callback.
 */
package app.evririo.ai.api

import app.evririo.ai.model.QueryFriendResponse
import app.evririo.ai.model.SearchUser
import app.evririo.ai.network.NetworkCallback

class FriendApiQueryFriendClosure( // 模糊搜索好友响应
        private val callback: NetworkCallback<QueryFriendResponse>
) : NetworkCallback<QueryFriendResponse> {

    /**
     * data is tested with safe casts: if it is null or not a List the iteration is skipped, and
     * list elements that are not SearchUser are passed over.
     */
    override fun onSuccess(result: QueryFriendResponse) {
        result.code
        result.msg
        result.isSuccess
        (result.data as? List<*>)?.let { list -> list.size }
        (result.data as? List<*>)?.forEach { user ->
            if (user is SearchUser) {
                user.imUserId
                user.userId
                user.userName
                user.nickName
            }
        }

        callback.onSuccess(result)
    }

    override fun onError(errorCode: Int, errorMessage: String, throwable: Throwable?) {
        callback.onError(errorCode, errorMessage, throwable)
    }
}
