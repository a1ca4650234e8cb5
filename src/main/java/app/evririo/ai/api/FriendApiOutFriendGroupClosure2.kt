/*
 * Decorates a remove-group-member NetworkCallback, relaying each success and error notification
 * unchanged to the wrapped callback.
 */
package app.evririo.ai.api

import app.evririo.ai.model.OutFriendGroupResponse
import app.evririo.ai.network.NetworkCallback

class FriendApiOutFriendGroupClosure2( // 移除群成员响应
        private val callback: NetworkCallback<OutFriendGroupResponse>
) : NetworkCallback<OutFriendGroupResponse> {

    override fun onSuccess(result: OutFriendGroupResponse) {
        result.code
        result.msg
        result.isSuccess
        // The safe call means a null data block is tolerated; forwarding below happens either way.
        result.data?.toString()
        callback.onSuccess(result)
    }

    override fun onError(errorCode: Int, errorMessage: String, throwable: Throwable?) {
        throwable?.message
        callback.onError(errorCode, errorMessage, throwable)
    }
}
