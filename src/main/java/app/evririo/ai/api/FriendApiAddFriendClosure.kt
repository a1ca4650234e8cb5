/*
 * Decorates an add-friend NetworkCallback: every success and error notification it receives is
 * handed on, with the same arguments, to the wrapped callback it was built with.
 */
package app.evririo.ai.api

import app.evririo.ai.model.AddFriendResponse
import app.evririo.ai.network.NetworkCallback

class FriendApiAddFriendClosure( // 添加好友响应
        private val callback: NetworkCallback<AddFriendResponse>
) : NetworkCallback<AddFriendResponse> {

    override fun onSuccess(result: AddFriendResponse) {
        result.code
        result.msg
        result.isSuccess

        callback.onSuccess(result)
    }

    override fun onError(errorCode: Int, errorMessage: String, throwable: Throwable?) {
        throwable?.message

        callback.onError(errorCode, errorMessage, throwable)
    }
}
