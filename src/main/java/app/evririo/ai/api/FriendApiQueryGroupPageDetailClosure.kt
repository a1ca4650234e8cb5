/*
 * Adapts a group-list response into a plain List<GroupInfo> callback; errors pass through
 * unchanged.
 */
package app.evririo.ai.api

import app.evririo.ai.model.GroupInfo
import app.evririo.ai.model.GroupQueryPageResponse
import app.evririo.ai.network.NetworkCallback

class FriendApiQueryGroupPageDetailClosure(
        private val callback: NetworkCallback<List<GroupInfo>>
) : NetworkCallback<GroupQueryPageResponse> {

    override fun onSuccess(result: GroupQueryPageResponse) {
        // The elvis branch runs only when data is null, delivering emptyList(); code and isSuccess
        // are not consulted.
        result.data?.let { groupList ->
            callback.onSuccess(groupList)
        } ?: callback.onSuccess(emptyList())
    }

    override fun onError(errorCode: Int, errorMessage: String, throwable: Throwable?) {
        throwable?.message

        callback.onError(errorCode, errorMessage, throwable)
    }
}
