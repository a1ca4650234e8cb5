/*
 * Checks a phone number on the device and, if it passes, posts it to /user/sendSmsCode. The parsed
 * response or the error is passed straight to the caller's callback. getErrorMessage turns a code
 * that reached onError into text for the user.
 */
package app.evririo.ai.api

import app.evririo.ai.model.SendSmsCodeRequest
import app.evririo.ai.model.SendSmsCodeResponse
import app.evririo.ai.network.NetworkCallback
import app.evririo.ai.network.OkHttpUtil

/**
 * 短信验证码API
 */
object SmsCodeApi {
    private const val TAG = "SmsCodeApi"

    /**
     * 验证手机号格式
     */
    private fun isValidPhoneNumber(phone: String): Boolean {
        // Requires exactly 11 digits, with a 1 first and 3–9 second. For example, 13812345678
        // passes, while 12812345678 and 1381234567 fail.
        val pattern = "^1[3-9]\\d{9}$"
        return phone.matches(pattern.toRegex())
    }

    /**
     * 根据错误码获取用户友好的错误信息
     */
    fun getErrorMessage(errorCode: Int, errorMessage: String): String {
        // Known status codes map to fixed texts. Any other code falls back to the given message,
        // or to a generic failure text when that message is blank.
        return when (errorCode) {
            -1 -> "网络连接失败，请检查网络设置"
            400 -> "请求参数错误，请检查手机号格式"
            401 -> "认证失败，请重新登录"
            403 -> "权限不足，无法发送验证码"
            404 -> "发送验证码接口不存在"
            429 -> "发送过于频繁，请稍后重试"
            500 -> "服务器错误，请稍后重试"
            else -> if (errorMessage.isNotBlank()) errorMessage else "发送验证码失败"
        }
    }

    /**
     * 发送验证码
     */
    fun sendSmsCode(phone: String, callback: NetworkCallback<SendSmsCodeResponse>) {
        // 本地验证
        if (phone.isBlank()) {
            // A local rejection goes through the same onError path with code -1 and returns before
            // any request is built.
            callback.onError(-1, "手机号不能为空", null)
            return
        }

        if (!isValidPhoneNumber(phone)) {
            callback.onError(-1, "手机号格式不正确", null)
            return
        }

        val requestBody = SendSmsCodeRequest.create(phone)

        OkHttpUtil.postJson("/user/sendSmsCode", requestBody, clazz = SendSmsCodeResponse::class.java,
            callback = object : NetworkCallback<SendSmsCodeResponse> {
                // Success and error are forwarded unchanged, so callers see the exact codes and
                // messages that OkHttpUtil reports.
                override fun onSuccess(data: SendSmsCodeResponse) {
                    callback.onSuccess(data)
                }

                override fun onError(code: Int, message: String, throwable: Throwable?) {
                    callback.onError(code, message, throwable)
                }
            })
    }


}
