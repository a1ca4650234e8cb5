/*
 * Decorates a create-group NetworkCallback, relaying each success and error notification unchanged
 * to the wrapped callback.
 */
package app.evririo.ai.api

import app.evririo.ai.model.CreateGroupResponse
import app.evririo.ai.network.NetworkCallback

class FriendApiCreateGroupClosure( // 创建群组响应

        private val callback: NetworkCallback<CreateGroupResponse>
) : NetworkCallback<CreateGroupResponse> {

    override fun onSuccess(result: CreateGroupResponse) {
        result.code
        result.msg
        result.isSuccess
        // The data block is optional; when it is null the let body is skipped and the response is
        // still forwarded below.
        result.data?.let { groupData ->
            groupData.groupId
            groupData.groupName
            groupData.memberCount
        }
        callback.onSuccess(result)
    }

    override fun onError(errorCode: Int, errorMessage: String, throwable: Throwable?) {
        throwable?.message

        callback.onError(errorCode, errorMessage, throwable)
    }
}
