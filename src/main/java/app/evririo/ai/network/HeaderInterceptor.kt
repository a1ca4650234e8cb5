/*
 * Decorates each outgoing OkHttp request with fixed User-Agent and Accept headers. Outside the
 * login endpoints, it also adds a Bearer token from UserManager, unless the caller already set
 * Authorization. After the request proceeds, a 401 from a non-login endpoint triggers a RongIM
 * logout, and the response is still returned unchanged. One login check per request governs both
 * the token step and the 401 step.
 */
package app.evririo.ai.network

import app.evririo.ai.utils.UserManager
import app.evririo.ai.utils.thread.CommonThreadPool

import io.rong.imlib.RongIMClient

import java.net.URL

import okhttp3.Interceptor
import okhttp3.Response

/**
 * 请求头拦截器
 * 为所有API请求自动添加必要的请求头和Token
 */
class HeaderInterceptor : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val originalRequest = chain.request()
        
        // 检查是否是登录相关请求，这些请求不需要授权头
        val isLoginRelatedRequest = isLoginRelatedRequest(originalRequest.url.toString())
        
        // 构建新的请求，添加请求头
        val newRequest = originalRequest.newBuilder()
            .addHeader("User-Agent", "TouchSpeech-Android/1.0.0")
            .addHeader("Accept", "application/json")
            .apply {
                // 只有在不是登录请求且没有 Authorization 头时才添加 Token
                if (!isLoginRelatedRequest && !originalRequest.headers.names().contains("Authorization")) {
                    // Any failure while reading the token is swallowed, so the request still goes
                    // out, just without Authorization.
                    try {
                        val token = UserManager.getToken()
                        // A null or empty token adds no header, rather than sending a bare "Bearer
                        // ".
                        if (!token.isNullOrEmpty()) {
                            addHeader("Authorization", "Bearer $token")
                        }
                    } catch (e: Exception) {
                        // Token管理操作失败，跳过添加Token头
                    }
                }
            }
            .build()
        
        // 执行请求
        val response = chain.proceed(newRequest)
        
        // 对于非登录相关请求，如果返回 401，处理认证错误
        if (response.code == 401 && !isLoginRelatedRequest) {
            // The logout is queued through CommonThreadPool.post rather than run inline, so this
            // call does not wait on it; login endpoints are excluded so a failed login attempt
            // does not log RongIM out.
            handleAuthenticationError()
        }
        return response
    }

    /**
     * 处理认证错误：通过线程池退出融云
     */
    private fun handleAuthenticationError() {
        try {
            CommonThreadPool.post {
                try {
                    RongIMClient.getInstance().logout()
                } catch (e: Exception) {
                    // 融云退出失败
                }
            }
        } catch (e: Exception) {
            // 认证错误处理失败
        }
    }
    
    /**
     * 判断是否是登录相关的请求 URL
     */
    private fun isLoginRelatedRequest(url: String): Boolean {
        return try {
            val path = URL(url).path
            LOGIN_ENDPOINTS.any { path.endsWith(it) }
        } catch (e: Exception) {
            // URL 解析失败，使用字符串匹配
            LOGIN_ENDPOINTS.any { url.contains(it) }
        }
    }
    
    companion object {
        /**
         * 登录相关端点
         */
        private val LOGIN_ENDPOINTS = setOf(
            "/user/login",
            "/user/register", 
            "/user/send-code",
            "/user/verify-code",
            "/user/forgot-password",
            "/user/reset-password",
        )
    }
}
