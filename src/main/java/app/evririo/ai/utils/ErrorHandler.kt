/*
 * Maps error codes and raw messages to Chinese user-facing text and shows that text through
 * ToastUtil. Each public handler has its own fixed messages for some codes and otherwise falls
 * back to getErrorMessage. getErrorMessage checks exact codes first, then the 1000–5999 bands,
 * then whether the raw message looks presentable. Only the handleError path runs
 * handleSpecialErrors, which on a 401 logs the user out of the RongIM client.
 */
package app.evririo.ai.utils

import android.content.Context
import app.evririo.ai.network.NetworkCallback
import io.rong.imlib.RongIMClient

/**
 * 统一的错误处理工具类
 * 提供统一的错误提示和处理逻辑
 */
object ErrorHandler {
    private const val TAG = "ErrorHandler"

    /**
     * 根据错误码和错误信息获取用户友好的错误提示
     */
    private fun getErrorMessage(code: Int, originalMessage: String): String {
        // Exact codes in this list win first. Then the 1000–5999 bands label the raw message by
        // category: 2001 with "not found" becomes 数据相关错误：not found. For any other code the raw
        // message is shown as-is only if it is non-blank, under 50 characters and free of the
        // case-sensitive words Exception, Error and Failed; otherwise a generic retry text is
        // shown.
        return when (code) {
            // HTTP 状态码
            400 -> "请求参数错误，请检查输入信息"
            401 -> "登录已过期，请重新登录"
            403 -> "权限不足，无法访问该功能"
            404 -> "请求的资源不存在"
            405 -> "请求方法不被允许"
            408 -> "请求超时，请稍后重试"
            409 -> "请求冲突，请刷新后重试"
            429 -> "请求过于频繁，请稍后重试"
            500 -> "服务器内部错误，请稍后重试"
            502 -> "网关错误，请稍后重试"
            503 -> "服务暂不可用，请稍后重试"
            504 -> "网关超时，请稍后重试"
            
            // 网络相关错误
            -1001 -> "网络连接失败，请检查网络设置"
            -1002 -> "网络请求超时，请稍后重试"
            -1003 -> "数据解析失败，请稍后重试"
            
            // 认证相关错误
            401 -> "身份验证失败，请重新登录"
            403 -> "权限不足，无法执行此操作"
            
            // 参数验证错误
            400 -> "参数错误，请检查输入信息"
            
            // 其他错误
            -1004 -> "未知错误，请稍后重试"
            else -> {
                // 根据错误码范围返回相应提示
                when {
                    code in 1000..1999 -> "用户相关错误：$originalMessage"
                    code in 2000..2999 -> "数据相关错误：$originalMessage"
                    code in 3000..3999 -> "权限相关错误：$originalMessage"
                    code in 4000..4999 -> "业务逻辑错误：$originalMessage"
                    code in 5000..5999 -> "系统错误：$originalMessage"
                    else -> {
                        // 如果错误信息已经是用户友好的，直接使用
                        if (originalMessage.isNotBlank() && 
                            originalMessage.length < 50 &&
                            !originalMessage.contains("Exception") &&
                            !originalMessage.contains("Error") &&
                            !originalMessage.contains("Failed")) {
                            originalMessage
                        } else {
                            "操作失败，请稍后重试"
                        }
                    }
                }
            }
        }
    }

    /**
     * 处理错误并显示统一的错误提示
     */
    fun handleError(
        code: Int,
        message: String,
        throwable: Throwable? = null,
        showToast: Boolean = true,
        context: Context? = null
    ) {
        // With the toast suppressed, a 401 still logs the user out.
        if (!showToast) {
            handleSpecialErrors(code, context)
            return
        }
        
        // 获取用户友好的错误提示
        val errorMessage = getErrorMessage(code, message)
        
        // 显示错误提示
        ToastUtil.show(errorMessage)
        
        // 特殊错误处理
        handleSpecialErrors(code, context)
    }

    /**
     * 处理特殊错误（如需要退出登录等）
     * 
     * @param code HTTP状态码
     * @param context 上下文对象
     */
    private fun handleSpecialErrors(code: Int, context: Context?) {
        when (code) {
            401 -> {
                // 认证失败，退出融云 IM 登录
                try {
                    // Any exception from the logout is caught, so a failing logout does not throw
                    // out of error handling.
                    RongIMClient.getInstance().logout()
                } catch (e: Exception) {
                    // 忽略退出登录时的异常
                }
            }
        }
    }

    /**
     * 处理业务错误（数字错误码）
     * 根据错误码范围显示不同的错误提示
     */
    fun handleBusinessError(code: Int, message: String, operation: String = "操作") {
        // 2xx codes return silently. This method does not run handleSpecialErrors, so a 401 here
        // only shows a toast.
        if (code in 200..299) {
            return // 成功状态码，不显示错误
        }

        // Other codes get the operation name as a prefix: 429 with operation 保存 gives
        // 保存失败：请求过于频繁，请稍后重试.
        val errorMessage = when (code) {
            400 -> "请求参数错误，请检查后重试"
            401 -> "登录已过期，请重新登录"
            403 -> "权限不足，无法执行$operation"
            404 -> "资源不存在"
            500 -> "服务器错误，${operation} 失败"
            else -> "${operation}失败：${getErrorMessage(code, message)}"
        }

        ToastUtil.show(errorMessage)
    }

    /**
     * 处理登录相关错误
     */
    fun handleLoginError(code: Int, message: String, throwable: Throwable? = null) {
        // Login-specific texts override the shared ones for these codes. Without them, 1001–1004
        // would get the 用户相关错误 band prefix, and other codes such as 1005 still do.
        val errorMsg = when (code) {
            1001 -> "验证码错误"
            1002 -> "验证码已过期"
            1003 -> "手机号未注册"
            1004 -> "密码错误次数过多，账户已锁定"
            401 -> "用户名或密码错误"
            403 -> "账户已被禁用，请联系客服"
            400 -> "用户名或密码格式不正确"
            404 -> "用户不存在"
            429 -> "登录尝试次数过多，请稍后重试"
            else -> getErrorMessage(code, message)
        }
        ToastUtil.show(errorMsg)
    }

    /**
     * 扩展函数：快速处理错误（带错误码）
     */
    fun NetworkCallback<*>.handleError(
        code: Int,
        message: String,
        throwable: Throwable?,
        showToast: Boolean = true
    ) {
        // Delegates without a context, so the toast and the 401 logout behave as in the plain
        // call.
        ErrorHandler.handleError(code, message, throwable, showToast)
    }
}
