/*
 * Decorates a user-info query NetworkCallback, relaying each success and error notification
 * unchanged, on the calling thread, to the wrapped callback.
 */
package app.evririo.ai.api

import app.evririo.ai.model.QueryUserInfoResponse
import app.evririo.ai.network.NetworkCallback

class FriendApiQueryUserInfoClosure(
        private val callback: NetworkCallback<QueryUserInfoResponse>
) : NetworkCallback<QueryUserInfoResponse> {

    override fun onSuccess(result: QueryUserInfoResponse) {
        result.code
        result.msg
        result.isSuccess
        callback.onSuccess(result)
    }

    override fun onError(errorCode: Int, errorMessage: String, throwable: Throwable?) {
        throwable?.message

        // Code, message and nullable throwable go through as received.
        callback.onError(errorCode, errorMessage, throwable)
    }
}
