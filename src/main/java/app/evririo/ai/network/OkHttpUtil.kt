/*
 * Wraps one shared, lazily built OkHttpClient for GET, form and JSON POST, PUT, DELETE, multipart
 * upload and file download calls against a configurable server. Each public request method turns a
 * relative path into a full URL, builds a Request with the caller's headers and body, and hands it
 * with the result class and callback to CommonThreadPool.post. executeRequest and runDownload are
 * the blocking counterparts that run the call on the current thread. Responses are mapped to
 * ApiResult or HttpError values and delivered through Runnables passed to
 * CommonThreadPool.runOnUi, and both blocking paths close the Response in finally blocks.
 */
package app.evririo.ai.network

import android.content.Context

import app.evririo.ai.obfuscated.CallbackRunnable
import app.evririo.ai.obfuscated.DeferredTaskRunnable
import app.evririo.ai.obfuscated.DownloadRunnable
import app.evririo.ai.obfuscated.EmptyResponseRunnable
import app.evririo.ai.obfuscated.ErrorRunnable
import app.evririo.ai.obfuscated.ExecuteRunnable
import app.evririo.ai.obfuscated.IoErrorRunnable
import app.evririo.ai.utils.ToastUtil
import app.evririo.ai.utils.thread.CommonThreadPool

import com.google.gson.Gson
import com.google.gson.JsonSyntaxException

import java.io.File
import java.io.IOException
import java.net.SocketTimeoutException
import java.net.URLEncoder
import java.util.concurrent.TimeUnit

import kotlin.jvm.internal.Ref

import okhttp3.FormBody
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response

import okio.BufferedSink
import okio.buffer
import okio.sink

/**
 * Holds no per-request state; the only shared state is the lazily created client and the single
 * Gson instance, and request methods report results only through their callback.
 */
object OkHttpUtil {
    private const val TAG = "OkHttpUtil"
    // 请求超时时间（秒）
    private const val DEFAULT_CONNECT_TIMEOUT = 15L
    /**
     * OkHttp applies the read and write limits to each socket read or write, not to the whole
     * call, so a download that keeps streaming is not cut off after 30 seconds.
     */
    private const val DEFAULT_READ_TIMEOUT = 30L
    private const val DEFAULT_WRITE_TIMEOUT = 30L
    // 预定义媒体类型（避免重复创建）
    private val JSON_MEDIA_TYPE = "application/json; charset=utf-8".toMediaType()
    private val FORM_MEDIA_TYPE = "application/x-www-form-urlencoded; charset=utf-8".toMediaType()
    private val MULTIPART_MEDIA_TYPE = "multipart/form-data".toMediaType()
    // 全局Gson实例（避免重复创建）
    private val gson = Gson()
    /**
     * 统一回调分发
     */
    fun <T> dispatchResult(result: ApiResult<T>, callback: NetworkCallback<T>) {
        // Success goes to onSuccess with its data and Error to onError with its code, message and
        // throwable; any other ApiResult type is reported as code -1 with a generic message. Runs
        // on the caller's thread without switching.
        when (result) {
            is ApiResult.Success -> callback.onSuccess(result.data)
            is ApiResult.Error -> callback.onError(result.code, result.message, result.throwable)
            else -> callback.onError(-1, "未知错误", null)
        }
    }
    // ==================== 状态码常量定义 ====================
    object HttpStatusCode {
        // 成功状态码
        const val SUCCESS_OK = 200

        // 请求错误状态码（4xx）
        const val ERROR_BAD_REQUEST = 400      // 请求参数错误
        const val ERROR_UNAUTHORIZED = 401     // 未授权/认证失败（需要登录）
        const val ERROR_FORBIDDEN = 403        // 权限不足（禁止访问）
        const val ERROR_NOT_FOUND = 404        // 资源不存在
        const val ERROR_METHOD_NOT_ALLOWED = 405 // 请求方法不被允许
        const val ERROR_REQUEST_TIMEOUT = 408 // 请求超时
        const val ERROR_CONFLICT = 409         // 请求冲突（如数据冲突）
        const val ERROR_TOO_MANY_REQUESTS = 429 // 请求过于频繁（限流）

        // 服务器错误状态码（5xx）
        const val ERROR_INTERNAL_SERVER = 500  // 服务器内部错误
        const val ERROR_BAD_GATEWAY = 502      // 网关错误
        const val ERROR_SERVICE_UNAVAILABLE = 503 // 服务不可用
        const val ERROR_GATEWAY_TIMEOUT = 504  // 网关超时（服务器处理超时）
    }

    // ==================== 错误提示语映射 ====================
    private fun handleHttpStatusCode(httpCode: Int, httpMessage: String): HttpError {
        // Turns a non-2xx status into a user-facing message. The listed codes get fixed texts,
        // other 4xx and 5xx codes get a range message that embeds the number, and anything else,
        // such as 304, falls to the last branch, the only one that uses httpMessage. Example: 418
        // gives the client-error text containing (418).
        return when (httpCode) {
            HttpStatusCode.ERROR_BAD_REQUEST ->
                HttpError(httpCode, "请求参数错误，请检查请求数据")

            HttpStatusCode.ERROR_UNAUTHORIZED ->
                HttpError(httpCode, "认证失败，请重新登录")

            HttpStatusCode.ERROR_FORBIDDEN ->
                HttpError(httpCode, "权限不足，无法访问该资源")

            HttpStatusCode.ERROR_NOT_FOUND ->
                HttpError(httpCode, "请求的资源不存在")

            HttpStatusCode.ERROR_METHOD_NOT_ALLOWED ->
                HttpError(httpCode, "请求方法不被允许")

            HttpStatusCode.ERROR_REQUEST_TIMEOUT ->
                HttpError(httpCode, "请求超时，请重试")

            HttpStatusCode.ERROR_CONFLICT ->
                HttpError(httpCode, "请求冲突，资源可能已被修改")

            HttpStatusCode.ERROR_TOO_MANY_REQUESTS ->
                HttpError(httpCode, "请求过于频繁，请稍后重试")

            HttpStatusCode.ERROR_INTERNAL_SERVER ->
                HttpError(httpCode, "服务器内部错误，请稍后重试")

            HttpStatusCode.ERROR_BAD_GATEWAY ->
                HttpError(httpCode, "网关错误，请稍后重试")

            HttpStatusCode.ERROR_SERVICE_UNAVAILABLE ->
                HttpError(httpCode, "服务暂时不可用，请稍后重试")

            HttpStatusCode.ERROR_GATEWAY_TIMEOUT ->
                HttpError(httpCode, "网关超时，请稍后重试")

            else ->
                when (httpCode) {
                    in 400..499 ->
                        HttpError(httpCode, "客户端请求错误(${httpCode})，请检查请求参数")
                    in 500..599 ->
                        HttpError(httpCode, "服务器错误(${httpCode})，请稍后重试")
                    else ->
                        HttpError(httpCode, "网络请求失败($httpCode): $httpMessage")
                }
        }
    }

    // OkHttpClient单例（懒加载）
    private val okHttpClient: OkHttpClient by lazy {
        // Built on first access, including a first access from getRequestCount or
        // cancelAllRequests, and reused afterwards, so all calls share one connection pool and
        // dispatcher.
        createOkHttpClient()
    }

    /**
     * 创建OkHttpClient实例
     */
    internal fun createOkHttpClient(): OkHttpClient {
        // Each call returns a new, independent client with its own pool, while the request methods
        // go through the single lazy instance above. HeaderInterceptor is an application
        // interceptor, so it sees each request once, before retries and redirects.
        return OkHttpClient.Builder()
            .connectTimeout(DEFAULT_CONNECT_TIMEOUT, TimeUnit.SECONDS)
            .readTimeout(DEFAULT_READ_TIMEOUT, TimeUnit.SECONDS)
            .writeTimeout(DEFAULT_WRITE_TIMEOUT, TimeUnit.SECONDS)
            .retryOnConnectionFailure(true) // 连接失败自动重试
            .addInterceptor(HeaderInterceptor())
            .build()
    }

    // ==================== GET请求 ====================

    /**
     * GET请求
     * @param url 请求URL
     * @param params 请求参数
     * @param headers 请求头
     * @param clazz 返回数据类型
     * @param callback 回调接口
     */
    fun <T> get(
        url: String,
        params: Map<String, Any>? = null,
        headers: Map<String, String>? = null,
        clazz: Class<T>,
        callback: NetworkCallback<T>
    ) {
        // Relative paths are resolved first, then params are appended as an encoded query string;
        // buildRequest's default method makes this a GET.
        val fullUrl = buildUrlWithParams(getFullUrl(url), params)
        val request = buildRequest(fullUrl, headers)
        executeAsync(request, clazz, callback)
    }

    // ==================== POST请求 ====================

    /**
     * POST请求 - Form表单
     */
    fun <T> postForm(
        url: String,
        params: Map<String, Any>,
        headers: Map<String, String>? = null,
        clazz: Class<T>,
        callback: NetworkCallback<T>
    ) {
        // Each value is converted with toString(), so numbers and booleans become their text form.
        // FormBody url-encodes keys and values and sets the form content type itself.
        val requestBody = buildFormBody(params)
        val request = buildRequest(getFullUrl(url), headers, "POST", requestBody)
        executeAsync(request, clazz, callback)
    }

    /**
     * POST请求 - JSON
     */
    fun <T> postJson(
        endpoint: String,
        data: Any,
        headers: Map<String, String>? = null,
        clazz: Class<T>,
        callback: NetworkCallback<T>
    ) {
        // The whole data object is serialized with the shared Gson instance, so its fields follow
        // Gson's default naming and null-skipping rules.
        val jsonString = gson.toJson(data)
        // JSON_MEDIA_TYPE declares UTF-8, which matches how toRequestBody encodes the string.
        val requestBody = jsonString.toRequestBody(JSON_MEDIA_TYPE)
        val request = buildRequest(getFullUrl(endpoint), headers, "POST", requestBody)
        executeAsync(request, clazz, callback)
    }

    // ==================== PUT请求 ====================

    /**
     * PUT请求 - JSON
     */
    fun <T> putJson(
        url: String,
        body: Any,
        headers: Map<String, String>? = null,
        clazz: Class<T>,
        callback: NetworkCallback<T>
    ) {
        // Same serialization as postJson; only the HTTP method differs.
        val jsonString = gson.toJson(body)
        val requestBody = jsonString.toRequestBody(JSON_MEDIA_TYPE)
        val request = buildRequest(getFullUrl(url), headers, "PUT", requestBody)
        executeAsync(request, clazz, callback)
    }

    // ==================== DELETE请求 ====================

    /**
     * DELETE请求
     */
    fun <T> delete(
        url: String,
        params: Map<String, Any>? = null,
        headers: Map<String, String>? = null,
        clazz: Class<T>,
        callback: NetworkCallback<T>
    ) {
        val fullUrl = buildUrlWithParams(getFullUrl(url), params)
        // Query params go in the URL, and the null body makes OkHttp send a DELETE with no body.
        val request = buildRequest(fullUrl, headers, "DELETE")
        executeAsync(request, clazz, callback)
    }

    // ==================== 文件上传 ====================

    /**
     * 单文件上传
     */
    fun <T> uploadFile(
        url: String,
        file: File,
        fileKey: String = "file",
        params: Map<String, String>? = null,
        headers: Map<String, String>? = null,
        clazz: Class<T>,
        progressCallback: ProgressCallback? = null,
        callback: NetworkCallback<T>
    ) {
        // Delegates to the shared multipart builder with a one-entry map, so the file is sent
        // under fileKey, which defaults to file.
        val multipartBody = buildMultipartBody(
            mapOf(fileKey to file),
            params,
            progressCallback
        )
        val request = buildRequest(getFullUrl(url), headers, "POST", multipartBody)
        executeAsync(request, clazz, callback)
    }

    /**
     * 多文件上传（相同Key）
     */
    fun <T> uploadFilesWithSameKey(
        url: String,
        fileKey: String,
        fileList: List<File>,
        params: Map<String, String>? = null,
        headers: Map<String, String>? = null,
        clazz: Class<T>,
        progressCallback: ProgressCallback? = null,
        callback: NetworkCallback<T>
    ) {
        // Unlike buildMultipartBody, this repeats one key for every file in list order, which a
        // Map could not hold. If params and fileList are both empty, build() throws
        // IllegalStateException on the calling thread before anything is queued.
        val builder = MultipartBody.Builder()
            .setType(MultipartBody.FORM)

        // 添加普通参数
        params?.forEach { (key, value) ->
            builder.addFormDataPart(key, value)
        }

        // 添加文件
        fileList.forEach { file ->
            val fileBody = file.asRequestBody(getFileMediaType(file))
            // Every file part is wrapped in its own ProgressRequestBody, and all of them share the
            // one progressCallback instance, which may be null.
            val progressRequestBody = ProgressRequestBody(fileBody, progressCallback)
            // file.name becomes the part's filename; the part's media type comes from the
            // extension via getFileMediaType.
            builder.addFormDataPart(fileKey, file.name, progressRequestBody)
        }

        val requestBody = builder.build()
        val request = buildRequest(getFullUrl(url), headers, "POST", requestBody)
        executeAsync(request, clazz, callback)
    }

    /**
     * 多文件上传（不同Key）
     */
    fun <T> uploadFiles(
        url: String,
        files: Map<String, File>,
        params: Map<String, String>? = null,
        headers: Map<String, String>? = null,
        clazz: Class<T>,
        progressCallback: ProgressCallback? = null,
        callback: NetworkCallback<T>
    ) {
        // Each map entry becomes one file part keyed by its map key, and the text params come
        // before the files in the body.
        val multipartBody = buildMultipartBody(files, params, progressCallback)
        val request = buildRequest(getFullUrl(url), headers, "POST", multipartBody)
        executeAsync(request, clazz, callback)
    }

    // ==================== 文件下载 ====================

    /**
     * 文件下载
     */
    fun downloadFile(
        url: String,
        saveFile: File,
        headers: Map<String, String>? = null,
        progressCallback: ProgressCallback? = null,
        callback: NetworkCallback<File>
    ) {
        // The request is built on the calling thread. The transfer itself is handed to
        // CommonThreadPool.post inside a DownloadRunnable, along with the target file and both
        // callbacks.
        val request = buildRequest(getFullUrl(url), headers)
        CommonThreadPool.post(
            DownloadRunnable(
            2,
                request,
                saveFile,
                progressCallback,
                callback
            )
        )
    }

    // ==================== 核心执行方法 ====================

    /**
     * 异步执行请求
     */
    private fun <T> executeAsync(
        request: Request,
        clazz: Class<T>,
        callback: NetworkCallback<T>
    ) {
        // Keeps network I/O off the calling thread by posting an ExecuteRunnable that carries the
        // request, result class and callback to CommonThreadPool.
        CommonThreadPool.post(
            ExecuteRunnable(
                request,
                clazz,
                callback,
            19
            )
        )
    }

    /**
     * 同步执行请求
     */
    fun <T> executeRequest(
        request: Request,
        clazz: Class<T>,
        callback: NetworkCallback<T>
    ) {
        // Blocks the current thread until the response arrives, so it must not be called on
        // Android's main thread. Every outcome, success or failure, is delivered through
        // CommonThreadPool.runOnUi.
        try {
            val response = okHttpClient.newCall(request).execute()
            handleResponseWithThreadSwitch(response, clazz, callback)
        } catch (e: IOException) {
            // Timeouts are mapped to TimeoutError. Every other IOException, including a call
            // cancelled by cancelAllRequests, goes through NetworkException.from.
            val networkException = if (e is SocketTimeoutException) {
                NetworkException.TimeoutError(cause = e)
            } else {
                NetworkException.from(e)
            }
            CommonThreadPool.runOnUi(
                IoErrorRunnable(
                callback,
                networkException,
                e,
                1
                )
            )
        } catch (e: Exception) {
            // Non-I/O failures thrown by execute() land here. Failures while reading the response
            // are caught inside handleResponseWithThreadSwitch and do not reach this branch.
            CommonThreadPool.runOnUi(
                ErrorRunnable(
                callback,
                NetworkException.from(e),
                e,
                1
                )
            )
        }
    }

    /**
     * 处理响应
     */
    @Deprecated("使用handleResponseWithThreadSwitch代替")
    private fun <T> handleResponse(
        response: Response,
        clazz: Class<T>,
        callback: NetworkCallback<T>
    ) {
        handleResponseWithThreadSwitch(response, clazz, callback)
    }

    /**
     * 处理响应并切换线程
     * 在IO/后台线程执行，通过CommonThreadPool回调到主线程
     */
    private fun <T> handleResponseWithThreadSwitch(
        response: Response,
        clazz: Class<T>,
        callback: NetworkCallback<T>
    ) {
        // Each branch posts one callback task to runOnUi. The body is read fully here on the
        // background thread, so the UI task only receives parsed data.
        try {
            if (response.isSuccessful) {
                // string() reads the entire body into memory and closes it; a missing body and an
                // empty one are both treated as empty below.
                val responseBody = response.body?.string()
                if (responseBody.isNullOrEmpty()) {
                    // 回调到主线程
                    CommonThreadPool.runOnUi(
                        EmptyResponseRunnable(
                        0,
                            callback
                        )
                    )
                    // Returning here still runs the finally block, so the response is closed.
                    return
                }

                // Parsing happens before the thread switch, so Gson work never runs on the UI
                // thread. Parse failures come back as an ApiResult.Error rather than as an
                // exception.
                val result = parseResponse(responseBody, clazz)
                // 通过CommonThreadPool.runOnUi切换到主线程
                CommonThreadPool.runOnUi(
                    CallbackRunnable(
                    12,
                        result,
                        callback
                    )
                )
            } else {
                // Non-2xx responses never reach parseResponse, so the server's error body is not
                // read; only the status code and reason phrase are used.
                val httpError = handleHttpStatusCode(response.code, response.message)
                CommonThreadPool.runOnUi(
                    CallbackRunnable(
                    16,
                        callback,
                        httpError
                    )
                )
            }
        } catch (e: Exception) {
            // Catches failures from reading the body or from posting tasks; the response is still
            // closed in finally either way.
            CommonThreadPool.runOnUi(
                ErrorRunnable(
                callback,
                NetworkException.from(e),
                e,
                0
                )
            )
        } finally {
            // Closing releases the connection back to the pool, which matters most on the error
            // branch, where the body was never read.
            response.close()
        }
    }

    /**
     * 解析响应
     */
    private fun <T> parseResponse(responseBody: String, clazz: Class<T>): ApiResult<T> {
        return try {
            when {
                // String requests skip Gson entirely and receive the raw body text, so plain-text
                // or non-JSON responses can be taken as is.
                clazz == String::class.java -> {
                    @Suppress("UNCHECKED_CAST")
                    ApiResult.Success(responseBody as T)
                }
                else -> {
                    val data = gson.fromJson(responseBody, clazz)
                    // BaseResponse carries its own success flag, so a 2xx response whose isSuccess
                    // is false becomes an Error with the body's code and errorMsg. Example: a body
                    // with code 1001 and isSuccess false yields Error(1001, errorMsg).
                    if (data is BaseResponse<*>) {
                        if (data.isSuccess) {
                            @Suppress("UNCHECKED_CAST")
                            ApiResult.Success(data as T)
                        } else {
                            ApiResult.Error(data.code, data.errorMsg)
                        }
                    } else {
                        // Any other type is returned as parsed, with no success check.
                        ApiResult.Success(data)
                    }
                }
            }
        } catch (e: JsonSyntaxException) {
            // JsonSyntaxException is caught first so that malformed JSON gets its own message;
            // both branches report code -1003.
            ApiResult.Error(-1003, "JSON解析失败: ${e.message}", e)
        } catch (e: Exception) {
            ApiResult.Error(-1003, "数据解析失败: ${e.message}", e)
        }
    }

    // 相对路径拼接默认服务器地址（系统属性 app.server 可指定服务器）
    private fun getFullUrl(url: String): String {
        // Absolute http or https URLs pass through untouched. Anything else is appended to the
        // base with no separator added, so relative paths must begin with a slash. Example: with
        // app.server set to a base B and url /user, the result is B/app/user.
        return if (url.startsWith("http://") || url.startsWith("https://")) {
            url
        } else {
            (System.getProperty("app.server")?.let { "$it/app" } ?: "http://app-server.example/app") + url
        }
    }

    // ==================== 工具方法 ====================

    /**
     * 构建URL参数
     */
    private fun buildUrlWithParams(baseUrl: String, params: Map<String, Any>?): String {
        // Null or empty params return the URL unchanged, so no stray question mark is added.
        if (params.isNullOrEmpty()) {
            return baseUrl
        }

        val urlBuilder = StringBuilder(baseUrl)
        // A URL that already has a query gets the new pairs appended after &, which keeps the
        // existing parameters.
        if (!baseUrl.contains("?")) {
            urlBuilder.append("?")
        } else {
            urlBuilder.append("&")
        }

        // Keys and values are encoded with URLEncoder, which turns a space into + and & into %26,
        // and values go through toString(). Example: base /list?page=1 with q mapped to a b
        // becomes /list?page=1&q=a+b.
        params.forEach { (key, value) ->
            urlBuilder.append(URLEncoder.encode(key, "UTF-8"))
                .append("=")
                .append(URLEncoder.encode(value.toString(), "UTF-8"))
                .append("&")
        }

        // Each pair adds a trailing &, so the last one is stripped here.
        return urlBuilder.toString().removeSuffix("&")
    }

    /**
     * 构建FormBody
     */
    private fun buildFormBody(params: Map<String, Any>): RequestBody {
        val builder = FormBody.Builder()
        params.forEach { (key, value) ->
            builder.add(key, value.toString())
        }
        return builder.build()
    }

    /**
     * 构建MultipartBody
     */
    private fun buildMultipartBody(
        files: Map<String, File>,
        params: Map<String, String>?,
        progressCallback: ProgressCallback?
    ): RequestBody {
        // Form parameters are added before the file parts, so they come first in the body. With no
        // params and an empty file map, build() throws IllegalStateException.
        val builder = MultipartBody.Builder()
            .setType(MultipartBody.FORM)

        // 添加普通参数
        params?.forEach { (key, value) ->
            builder.addFormDataPart(key, value)
        }

        // 添加文件
        files.forEach { (key, file) ->
            val fileBody = file.asRequestBody(getFileMediaType(file))
            // Each file part gets its own ProgressRequestBody, and all of them share the one
            // progressCallback, which may be null.
            val requestBody = ProgressRequestBody(fileBody, progressCallback)
            builder.addFormDataPart(key, file.name, requestBody)
        }

        return builder.build()
    }

    /**
     * 获取文件媒体类型
     */
    private fun getFileMediaType(file: File): MediaType {
        // Lowercasing makes the match case-insensitive, so PHOTO.JPG gives image/jpeg. Files with
        // no extension or an unknown one are sent as application/octet-stream.
        return when (file.extension.lowercase()) {
            "jpg", "jpeg" -> "image/jpeg".toMediaType()
            "png" -> "image/png".toMediaType()
            "gif" -> "image/gif".toMediaType()
            "mp3" -> "audio/mp3".toMediaType()
            "mp4" -> "video/mp4".toMediaType()
            "pdf" -> "application/pdf".toMediaType()
            "txt" -> "text/plain".toMediaType()
            "json" -> "application/json".toMediaType()
            else -> "application/octet-stream".toMediaType()
        }
    }

    /**
     * 构建Request
     */
    private fun buildRequest(
        url: String,
        headers: Map<String, String>? = null,
        method: String = "GET",
        body: RequestBody? = null
    ): Request {
        // url() throws IllegalArgumentException, on the caller's thread, for a string that is not
        // a valid http or https URL. addHeader appends rather than replaces, so a name the caller
        // gives twice is sent twice.
        val builder = Request.Builder().url(url)

        // 添加请求头
        headers?.forEach { (key, value) ->
            builder.addHeader(key, value)
        }

        // 设置请求方法
        when (method.uppercase()) {
            "GET" -> builder.get()
            "POST" -> builder.post(body ?: "".toRequestBody())
            "PUT" -> builder.put(body ?: "".toRequestBody())
            "DELETE" -> builder.delete(body)
        }

        // A method string other than GET, POST, PUT or DELETE matches no branch and leaves
        // Request.Builder's default GET. POST and PUT without a body get an empty body, because
        // OkHttp requires a body for them.
        return builder.build()
    }

    // ==================== 辅助数据类 ====================

    // 错误码数据类
    data class HttpError(
        val code: Int,      // 错误码
        val message: String // 错误提示
    )


    // 请求数量统计
    fun getRequestCount(): Int {
        /**
         * Counts both running and queued calls on the shared dispatcher, and OkHttp counts
         * synchronous execute() calls as running.
         */
        return okHttpClient.dispatcher.runningCallsCount() +
                okHttpClient.dispatcher.queuedCallsCount()
    }

    // 取消所有请求
    fun cancelAllRequests() {
        // Cancels every queued and in-flight call on the shared client; a cancelled blocking call
        // fails with an IOException and is reported through the error paths above.
        okHttpClient.dispatcher.cancelAll()
    }

    /**
     * Forwards the mapped code and message; a plain HTTP status error carries no throwable.
     */
    fun notifyHttpError(callback: NetworkCallback<*>, error: HttpError) {
        callback.onError(error.code, error.message, null)
    }

    /**
     * Code -1 marks a successful status whose body was null or empty.
     */
    fun notifyEmptyResponseBody(callback: NetworkCallback<*>) {
        callback.onError(-1, "响应体为空", null)
    }

    /**
     * Falls back to a fixed text when the exception has no message; the two methods below follow
     * the same rule.
     */
    fun notifyResponseError(callback: NetworkCallback<*>, exception: NetworkException, e: Exception) {
        callback.onError(exception.code, exception.message ?: "响应处理失败", e)
    }

    fun notifyIoError(callback: NetworkCallback<*>, exception: NetworkException, e: IOException) {
        callback.onError(exception.code, exception.message ?: "请求失败", e)
    }

    fun notifyExecuteError(callback: NetworkCallback<*>, exception: NetworkException, e: Exception) {
        callback.onError(exception.code, exception.message ?: "请求失败", e)
    }

    /**
     * Uses the raw status code and reason phrase, without the mapping in handleHttpStatusCode.
     */
    fun notifyHttpFailure(callback: NetworkCallback<*>, response: Response) {
        callback.onError(response.code, response.message, null)
    }

    fun notifyDownloadSuccess(callback: NetworkCallback<File>, file: File) {
        callback.onSuccess(file)
    }

    fun notifyEmptyDownloadBody(callback: NetworkCallback<*>) {
        callback.onError(-1, "响应体为空", null)
    }

    fun notifyDownloadIoError(callback: NetworkCallback<*>, exception: NetworkException, e: IOException) {
        callback.onError(exception.code, exception.message ?: "下载失败", e)
    }

    /**
     * Reports code -1 with the caught exception attached.
     */
    fun notifySaveError(callback: NetworkCallback<*>, e: Exception) {
        callback.onError(-1, "文件保存失败", e)
    }

    /**
     * The Context receiver is not used; the message is shown through ToastUtil.
     */
    fun Context.showNetworkErrorToast() {
        ToastUtil.show("网络连接异常！")
    }

    /**
     * Reads the counter when it runs, not when it was posted, so a delayed call reports the latest
     * byte count.
     */
    fun reportProgress(callback: ProgressCallback, totalBytesRead: Ref.LongRef, contentLength: Long) {
        callback.onProgress(totalBytesRead.element, contentLength)
    }

    // 同步下载并写入本地文件（在后台线程执行）
    fun runDownload(request: Request, saveFile: File, progressCallback: ProgressCallback?, callback: NetworkCallback<File?>) {
        // Runs the whole download on the calling thread. saved records whether the file was
        // written and closed completely, so the finally block knows whether to delete it.
        var response: Response? = null
        var sink: BufferedSink? = null
        var saved = false
        try {
            response = okHttpClient.newCall(request).execute()
            // A non-2xx status is reported with the response and the download stops; finally still
            // closes the response.
            if (!response.isSuccessful) {
                CommonThreadPool.runOnUi(
                    CallbackRunnable(
                    13,
                        callback,
                        response
                    )
                )
                return
            }

            val body = response.body
            if (body == null) {
                CommonThreadPool.runOnUi(
                    EmptyResponseRunnable(
                    1,
                        callback
                    )
                )
                return
            }

            // contentLength is -1 when the server does not declare a size, and that value is
            // passed on to progress unchanged.
            val contentLength = body.contentLength()
            val source = body.source()
            // Opening the sink creates or truncates saveFile. From here on, a failure leaves a
            // partial file, which finally removes.
            sink = saveFile.sink().buffer()

            // A LongRef is used so that the same mutable counter object can be handed to each
            // posted progress task.
            val totalBytesRead = Ref.LongRef()
            val bufferSize = 8*1024L

            while (true) {
                // Reads at most 8192 bytes straight into the sink's buffer, and flush then writes
                // them to the file, so memory use stays bounded regardless of file size. Example:
                // a 20000-byte body takes at least three reads.
                val bytesRead = source.read(sink.buffer, bufferSize)
                if (bytesRead == -1L) break
                sink.flush()
                totalBytesRead.element += bytesRead

                // One progress task is posted per read. Each task gets the shared counter, so by
                // the time it runs it may see a larger count than when it was posted.
                progressCallback?.let {
                    CommonThreadPool.runOnUi(
                        DeferredTaskRunnable(
                        it,
                            totalBytesRead,
                            contentLength,
                            1
                        )
                    )
                }
            }

            // The sink is closed explicitly before saved is set, so a close failure still counts
            // as incomplete and triggers cleanup.
            sink.close()
            saved = true

            // Success is posted only after the file is fully written and closed.
            CommonThreadPool.runOnUi(
                CallbackRunnable(
                14,
                    callback,
                    saveFile
                )
            )

        } catch (e: IOException) {
            // I/O failures are mapped by NetworkException.from, without the timeout branch that
            // executeRequest has.
            val ex = NetworkException.from(e)
            CommonThreadPool.runOnUi(
                IoErrorRunnable(
                callback,
                ex,
                e,
                0
                )
            )
        } catch (e: Exception) {
            CommonThreadPool.runOnUi(
                CallbackRunnable(
                15,
                    callback,
                    e
                )
            )
        } finally {
            // Deletes saveFile only if the sink was opened and the write did not finish. A failure
            // before opening, such as a bad status, leaves any existing file untouched.
            if (!saved) {
                sink?.let {
                    // runCatching keeps a second close failure from replacing the error already
                    // reported.
                    runCatching { it.close() }
                    saveFile.delete()
                }
            }
            // Closing the response releases the connection on every path, including the early
            // returns.
            response?.close()
        }
    }
}
