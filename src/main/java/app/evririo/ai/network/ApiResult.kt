package app.evririo.ai.network

/**
 * 网络请求结果：成功带数据，失败带错误码、提示和异常
 */
sealed class ApiResult<out T> {
    data class Success<out T>(val data: T) : ApiResult<T>()

    data class Error(val code: Int, val message: String, val throwable: Throwable? = null) : ApiResult<Nothing>()
}
