/*
 * Decorates a delete-friend NetworkCallback, relaying each success and error notification
 * unchanged to the wrapped callback.
 */
package app.evririo.ai.api

import app.evririo.ai.model.DeleteFriendResponse
import app.evririo.ai.network.NetworkCallback

class FriendApiDeleteFriendClosure2( // 删除好友响应
        private val callback: NetworkCallback<DeleteFriendResponse>
) : NetworkCallback<DeleteFriendResponse> {

    override fun onSuccess(result: DeleteFriendResponse) {
        result.code
        result.msg
        result.isSuccess
        // toString here is the nullable-receiver extension, so a null data yields the text "null"
        // rather than throwing.
        result.data.toString()

        callback.onSuccess(result)
    }

    override fun onError(errorCode: Int, errorMessage: String, throwable: Throwable?) {
        throwable?.message
        callback.onError(errorCode, errorMessage, throwable)
    }
}
