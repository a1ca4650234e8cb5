/*
 * Wraps a NetworkCallback so that errors are first toasted by ErrorHandler and then passed on to
 * the wrapped callback. Success goes only to the supplied lambda.
 */
@file:JvmName("ErrorHandlerKt")

package app.evririo.ai.utils

import app.evririo.ai.network.NetworkCallback

/**
 * 扩展函数：将NetworkCallback转换为带错误处理的回调
 */
fun <T : Any> NetworkCallback<T>.withErrorHandling(
    showToast: Boolean = true,
    onSuccess: (T) -> Unit
): NetworkCallback<T> {
    return object : NetworkCallback<T> {
        override fun onSuccess(data: T) {
            // The wrapped callback's own onSuccess is not called here; only the lambda receives
            // the data.
            onSuccess.invoke(data)
        }

        override fun onError(code: Int, message: String, throwable: Throwable?) {
            ErrorHandler.handleError(code, message, throwable, showToast)
            this@withErrorHandling.onError(code, message, throwable)
        }
    }
}
