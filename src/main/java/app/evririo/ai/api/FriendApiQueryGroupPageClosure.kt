/*
 * Decorates a group-list NetworkCallback, relaying each success and error notification unchanged
 * to the wrapped callback.
 */
package app.evririo.ai.api

import app.evririo.ai.model.GroupQueryPageResponse
import app.evririo.ai.network.NetworkCallback

class FriendApiQueryGroupPageClosure( // 获取群组列表响应
        private val callback: NetworkCallback<GroupQueryPageResponse>
) : NetworkCallback<GroupQueryPageResponse> {

    override fun onSuccess(result: GroupQueryPageResponse) {
        result.code
        result.msg
        result.isSuccess
        result.data?.let { groupList ->
            groupList.size
        }
        // Forwarding happens whether data is a filled list, an empty one or null; the wrapped
        // callback must handle all three.
        callback.onSuccess(result)
    }

    override fun onError(errorCode: Int, errorMessage: String, throwable: Throwable?) {
        throwable?.message
        callback.onError(errorCode, errorMessage, throwable)
    }
}
