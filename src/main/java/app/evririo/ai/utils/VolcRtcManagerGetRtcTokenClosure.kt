/*
 * Turns the network response for an RTC token into a (success, token, error) callback. It reports
 * success only when the response is marked successful, carries data, and that data passes
 * isTokenValid. Otherwise the error text comes from the response itself, from a fixed
 * invalid-token message, or from the network error.
 */
package app.evririo.ai.utils

import app.evririo.ai.model.RtcTokenData
import app.evririo.ai.model.RtcTokenResponse
import app.evririo.ai.network.NetworkCallback
import app.evririo.ai.obfuscated.AppUtils

/**
 * 从服务器获取RTC Token的回调
 */
class VolcRtcManagerGetRtcTokenClosure(
    private val callback: (Boolean, String?, String?) -> Unit
) : NetworkCallback<RtcTokenResponse> {
    
    override fun onSuccess(data: RtcTokenResponse) {
        if (data.isSuccess && data.data != null) {
            val tokenData = data.data as RtcTokenData
            if (tokenData.isTokenValid()) {
                callback(true, tokenData.rtcToken, null)
            } else {
                callback(false, null, "获取到的Token无效")
            }
        } else {
            callback(false, null, data.errorMsg)
        }
    }
    
    override fun onError(code: Int, message: String, throwable: Throwable?) {
        // For example, message "timeout" with code 504 yields "网络错误: timeout (code: 504)".
        val concatenatedMessage = AppUtils.appendIntAndChar(
            StringBuilder("网络错误: ")
                .append(message)
                .append(" (code: "),
            code,
            ')'
        )
        callback(false, null, concatenatedMessage)
    }
}
