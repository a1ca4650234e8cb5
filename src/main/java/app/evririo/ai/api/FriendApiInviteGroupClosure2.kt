/*
 * Decorates an invite-to-group NetworkCallback, relaying each success and error notification
 * unchanged to the wrapped callback.
 */
package app.evririo.ai.api

import app.evririo.ai.model.InviteGroupResponse
import app.evririo.ai.network.NetworkCallback

class FriendApiInviteGroupClosure2( // 邀请好友入群响应
        private val callback: NetworkCallback<InviteGroupResponse>
) : NetworkCallback<InviteGroupResponse> {

    override fun onSuccess(result: InviteGroupResponse) {
        result.code
        result.msg
        result.isSuccess
        result.data?.toString()
        callback.onSuccess(result)
    }

    override fun onError(errorCode: Int, errorMessage: String, throwable: Throwable?) {
        // The throwable may be null; it is passed on as is, alongside the original code and
        // message.
        throwable?.message
        callback.onError(errorCode, errorMessage, throwable)
    }
}
