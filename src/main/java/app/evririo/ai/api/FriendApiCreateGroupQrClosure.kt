/*
 * Decorates a group-QR-code NetworkCallback, relaying each success and error notification
 * unchanged to the wrapped callback it was constructed with.
 */
package app.evririo.ai.api

import app.evririo.ai.model.CreateGroupQrResponse
import app.evririo.ai.network.NetworkCallback

class FriendApiCreateGroupQrClosure(
        // 生成群二维码响应
        private val callback: NetworkCallback<CreateGroupQrResponse>
) : NetworkCallback<CreateGroupQrResponse> {

    override fun onSuccess(result: CreateGroupQrResponse) {
        result.code
        result.msg
        result.isSuccess
        // A null data block skips only the let body; the whole response, including code and msg,
        // still reaches the wrapped callback.
        result.data?.let { qrData ->
            qrData.qrCode
            qrData.qrCodeUrl
            qrData.expireTime
            qrData.groupId
            qrData.groupDataId
        }
        callback.onSuccess(result)
    }

    override fun onError(errorCode: Int, errorMessage: String, throwable: Throwable?) {
        throwable?.message
        callback.onError(errorCode, errorMessage, throwable)
    }
}
