/*
 * Decorates a friend-note update NetworkCallback, relaying each success and error notification
 * unchanged to the wrapped callback.
 */
package app.evririo.ai.api

import app.evririo.ai.model.UpdateNoteResponse
import app.evririo.ai.network.NetworkCallback

class FriendApiUpdateNoteClosure( // 修改好友备注响应
        private val callback: NetworkCallback<UpdateNoteResponse>
) : NetworkCallback<UpdateNoteResponse> {

    override fun onSuccess(result: UpdateNoteResponse) {
        result.code
        result.msg
        result.isSuccess
        // With a null data the safe call yields null and nothing else changes; the response is
        // still forwarded.
        result.data?.toString()

        callback.onSuccess(result)
    }

    override fun onError(errorCode: Int, errorMessage: String, throwable: Throwable?) {
        throwable?.message
        callback.onError(errorCode, errorMessage, throwable)
    }
}
