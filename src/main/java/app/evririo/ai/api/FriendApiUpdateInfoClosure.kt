/*
 * Decorates a friend-info update NetworkCallback, relaying each success and error notification
 * unchanged to the wrapped callback.
 */
package app.evririo.ai.api

import app.evririo.ai.model.FriendUpdateInfoResponse
import app.evririo.ai.network.NetworkCallback

class FriendApiUpdateInfoClosure(private val callback: NetworkCallback<FriendUpdateInfoResponse>) :
        NetworkCallback<FriendUpdateInfoResponse> {

    override fun onSuccess(result: FriendUpdateInfoResponse) {
        result.code
        result.msg
        result.isSuccess
        // getGenderText and getPermissionText are method calls on the data object and run only
        // when data is non-null; forwarding below happens either way.
        result.data?.let { userData ->
            userData.userId
            userData.imNickName
            userData.headImg
            userData.getGenderText()
            userData.getPermissionText()
        }
        callback.onSuccess(result)
    }

    override fun onError(errorCode: Int, errorMessage: String, throwable: Throwable?) {
        throwable?.message
        callback.onError(errorCode, errorMessage, throwable)
    }
}
