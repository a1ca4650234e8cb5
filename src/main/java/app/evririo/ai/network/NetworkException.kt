/*
 * Defines a closed hierarchy of network failures, each carrying an int code alongside its message
 * and cause. Most subclasses use fixed codes: negative internal ones, or the 400/401/403 statuses.
 * ServerError instead keeps whatever status it is given. The companion turns either an HTTP status
 * (create) or a thrown exception (from) into one of these subclasses, so callers can branch on
 * type or on code.
 */
package app.evririo.ai.network

import com.google.gson.JsonParseException
import com.google.gson.JsonSyntaxException

import java.io.IOException
import java.net.ConnectException
import java.net.SocketTimeoutException

/**
 * 网络异常类
 * 统一管理网络请求过程中的异常
 * 
 * @param code 错误码
 * @param message 错误信息  
 * @param cause 原始异常（可选）
 */
sealed class NetworkException(
    val code: Int,
    message: String,
    cause: Throwable? = null
) : Exception(message, cause) {
    
    /**
     * 网络异常
     */
    class NetworkError(message: String = "网络连接失败", cause: Throwable? = null) : 
        NetworkException(ERROR_NETWORK, message, cause)
    
    /**
     * 超时异常
     */
    class TimeoutError(message: String = "请求超时", cause: Throwable? = null) : 
        NetworkException(ERROR_TIMEOUT, message, cause)
    
    /**
     * 解析异常
     */
    class ParseError(message: String = "数据解析失败", cause: Throwable? = null) : 
        NetworkException(ERROR_PARSE, message, cause)
    
    /**
     * 服务器异常
     */
    class ServerError(code: Int, message: String = "服务器错误", cause: Throwable? = null) : 
        NetworkException(code, message, cause)
    
    /**
     * 认证异常
     */
    class AuthError(message: String = "认证失败", cause: Throwable? = null) : 
        NetworkException(ERROR_AUTH, message, cause)
    
    /**
     * 参数异常
     */
    class ParamError(message: String = "参数错误", cause: Throwable? = null) : 
        NetworkException(ERROR_PARAM, message, cause)
    
    /**
     * 权限异常
     */
    class PermissionError(message: String = "权限不足", cause: Throwable? = null) : 
        NetworkException(ERROR_PERMISSION, message, cause)
    
    /**
     * 未知异常
     */
    class UnknownError(message: String = "未知错误", cause: Throwable? = null) : 
        NetworkException(ERROR_UNKNOWN, message, cause)
    
    companion object {
        // 错误码常量
        const val ERROR_NETWORK = -1001
        const val ERROR_TIMEOUT = -1002
        const val ERROR_PARSE = -1003
        const val ERROR_UNKNOWN = -1004
        
        // HTTP状态码
        const val ERROR_PARAM = 400
        const val ERROR_AUTH = 401
        const val ERROR_PERMISSION = 403
        
        /**
         * 根据HTTP状态码创建相应的异常
         */
        fun create(httpCode: Int, message: String, cause: Throwable? = null): NetworkException {
            // Branches are tried top to bottom, so any 2xx lands on UnknownError. An unlisted
            // status such as 404 also falls to UnknownError, whose code is -1004, so the caller
            // sees -1004 rather than 404.
            return when (httpCode) {
                in 200..299 -> UnknownError(message, cause)
                ERROR_PARAM -> ParamError(message, cause)
                ERROR_AUTH -> AuthError(message, cause)
                ERROR_PERMISSION -> PermissionError(message, cause)
                in 500..599 -> ServerError(httpCode, message, cause)
                // The negative internal codes are accepted too, so create(ERROR_TIMEOUT, ...)
                // returns a TimeoutError.
                ERROR_NETWORK -> NetworkError(message, cause)
                ERROR_TIMEOUT -> TimeoutError(message, cause)
                ERROR_PARSE -> ParseError(message, cause)
                else -> UnknownError(message, cause)
            }
        }
        
        /**
         * 从Throwable创建异常
         */
        fun from(throwable: Throwable): NetworkException {
            // An existing NetworkException comes back as is, so calling from twice never re-wraps.
            // In Gson, JsonSyntaxException subclasses JsonParseException, so its branch must stay
            // above the broader one to keep its own message.
            return when (throwable) {
                is NetworkException -> throwable
                // 子类须在 IOException 之前判断
                is SocketTimeoutException -> TimeoutError("连接超时", throwable)
                is ConnectException -> NetworkError("连接失败", throwable)
                is IOException -> NetworkError("网络连接异常", throwable)
                is JsonSyntaxException -> ParseError("JSON解析失败", throwable)
                is JsonParseException -> ParseError("JSON格式错误", throwable)
                else -> UnknownError(throwable.message ?: "未知错误", throwable)
            }
        }
    }
}
