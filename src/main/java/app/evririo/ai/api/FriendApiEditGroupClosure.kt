/*
 * Decorates a group-edit NetworkCallback, relaying each success and error notification unchanged
 * to the wrapped callback.
 */
package app.evririo.ai.api

import app.evririo.ai.model.EditGroupResponse
import app.evririo.ai.network.NetworkCallback

class FriendApiEditGroupClosure( // 保存群组编辑响应
        private val callback: NetworkCallback<EditGroupResponse>
) : NetworkCallback<EditGroupResponse> {

    override fun onSuccess(result: EditGroupResponse) {
        result.code
        result.msg
        result.isSuccess
        result.data?.toString()
        // The wrapped callback receives the very same response instance, with every field as
        // received.
        callback.onSuccess(result)
    }

    override fun onError(errorCode: Int, errorMessage: String, throwable: Throwable?) {
        throwable?.message
        callback.onError(errorCode, errorMessage, throwable)
    }
}
