/*
 * Wraps each call to time it and to read the request headers, request body, response headers and
 * response body into locals. Each request header value passes through maskSensitiveValue. The
 * response body is read from a clone of its buffer, so whoever consumes the response downstream
 * still sees the whole stream.
 */
package app.evririo.ai.network

import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

import okio.Buffer

/**
 * 自定义日志拦截器
 * 提供更详细和格式化的网络请求日志
 */
class LoggingInterceptor : Interceptor {

    private val tag = "NetworkLog"

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val startTime = System.currentTimeMillis()

        // 记录请求信息
        logRequest(request)

        // 执行请求
        val response = chain.proceed(request)
        val endTime = System.currentTimeMillis()
        // Wall-clock milliseconds spanning the rest of the chain, including network time and any
        // interceptors after this one.
        val duration = endTime - startTime

        // 记录响应信息
        logResponse(response, duration)

        return response
    }

    /**
     * 记录请求信息
     */
    private fun logRequest(request: Request) {
        val method = request.method
        val url = request.url.toString()
        val headers = request.headers

        // 记录请求头
        for (i in 0 until headers.size) {
            val name = headers.name(i)
            val value = headers.value(i)
            maskSensitiveValue(name, value)
        }

        // 记录请求体
        request.body?.let { body ->
            try {
                val buffer = Buffer()
                // Serialises the body into a throwaway Buffer; any exception is ignored, so
                // reading the body cannot fail the request.
                body.writeTo(buffer)
                val bodyString = buffer.readUtf8()
            } catch (e: Exception) {
            }
        }
    }

    /**
     * 记录响应信息
     */
    private fun logResponse(response: Response, duration: Long) {
        val statusCode = response.code
        val statusMessage = response.message
        val url = response.request.url.toString()

        // 记录响应头
        for (i in 0 until response.headers.size) {
            val name = response.headers.name(i)
            val value = response.headers.value(i)
        }

        // 记录响应体
        response.body?.let { body ->
            try {
                val source = body.source()
                source.request(Long.MAX_VALUE) // 缓冲整个响应体
                // Reading from the clone leaves the source's own buffer unconsumed, so the caller
                // can still read the body afterwards.
                val buffer = source.buffer.clone()
                val bodyString = buffer.readUtf8()
            } catch (e: Exception) {
            }
        }
    }

    /**
     * 遮蔽敏感信息（如授权令牌）
     */
    private fun maskSensitiveValue(name: String, value: String): String {
        val lowerName = name.lowercase()
        // This is a substring match on the lowercased name, so both "X-Api-Key" and
        // "Authorization" qualify.
        return if (lowerName.contains("authorization") || 
                   lowerName.contains("token") || 
                   lowerName.contains("password") ||
                   lowerName.contains("secret") ||
                   lowerName.contains("key")) {
            // Example: a 19-character value becomes its first 4 characters, then 11 asterisks,
            // then its last 4; values of 8 characters or fewer become all asterisks, and an empty
            // value stays empty.
            if (value.length > 8) {
                value.substring(0, 4) + "*".repeat(value.length - 8) + value.substring(value.length - 4)
            } else {
                "*".repeat(value.length)
            }
        } else {
            value
        }
    }
}
