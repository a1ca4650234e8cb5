/*
 * Handles an RTC token test request and reports the result only through toasts. A success flag
 * together with non-null data gives the success toast; anything else shows the response's
 * errorMsg. Transport errors turn known status codes into fixed messages and fall back to the raw
 * message.
 */
package app.evririo.ai.activity

import app.evririo.ai.model.RtcTokenData
import app.evririo.ai.model.RtcTokenResponse
import app.evririo.ai.network.NetworkCallback
import app.evririo.ai.utils.ToastUtil

import com.google.gson.Gson

class LoginActivityTestRtcTokenClosure : NetworkCallback<RtcTokenResponse> {

    override fun onSuccess(data: RtcTokenResponse) {
        val json = Gson().toJson(data)
        val code = data.code
        val msg = data.msg
        val success = data.isSuccess

        // Both checks are needed, because a successful response may still carry null data, and
        // that case goes to the error toast.
        if (data.isSuccess && data.data != null) {
            val rtcData: RtcTokenData = data.data!!
            val rtcToken = rtcData.rtcToken
            val rtcRoomId = rtcData.rtcRoomId
            val expireTime = rtcData.expireTime
            val tokenValid = rtcData.isTokenValid()
            val dataComplete = rtcData.isComplete()

            ToastUtil.show("RTC Token获取成功！请查看日志")
        } else {
            // API返回了错误信息
            val errorMsg = data.errorMsg
            ToastUtil.show("RTC Token获取失败: $errorMsg")
        }
    }

    override fun onError(code: Int, message: String, throwable: Throwable?) {
        // 网络请求失败
        val errorMsg = when (code) {
            -1 -> "网络连接失败"
            401 -> "认证失败，Token可能已过期"
            403 -> "无权限访问RTC服务"
            404 -> "RTC服务接口不存在"
            500 -> "RTC服务器内部错误"
            else -> "未知错误: $message"
        }

        // 显示详细错误信息
        val fullMessage = "RTC Token测试失败: $errorMsg"
        throwable?.message
        // Only this combined text is shown; for a code that is not listed, such as 502, it carries
        // the raw message from the caller.
        ToastUtil.show(fullMessage)
    }
}
