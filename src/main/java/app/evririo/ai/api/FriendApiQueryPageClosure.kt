/*
 * Decorates a friend-list NetworkCallback, relaying each success and error notification unchanged
 * to the wrapped callback.
 */
package app.evririo.ai.api

import app.evririo.ai.model.FriendQueryPageResponse
import app.evririo.ai.network.NetworkCallback

class FriendApiQueryPageClosure( // 好友列表响应
        private val callback: NetworkCallback<FriendQueryPageResponse>
) : NetworkCallback<FriendQueryPageResponse> {

    override fun onSuccess(result: FriendQueryPageResponse) {
        result.code
        result.msg
        result.isSuccess
        result.data?.let { friendList ->
            friendList.size
        }
        // Called exactly once per success, after the optional data read, so a null friend list
        // still reaches the wrapped callback.
        callback.onSuccess(result)
    }

    override fun onError(errorCode: Int, errorMessage: String, throwable: Throwable?) {
        throwable?.message

        callback.onError(errorCode, errorMessage, throwable)
    }
}
