package app.evririo.ai.obfuscated

import okhttp3.Interceptor
import okhttp3.Response

/**
 * Retrofit 客户端的请求头拦截器：每次请求都加上 headerProvider 给出的请求头
 */
class HeaderInterceptor : Interceptor {
    var headerProvider: HeaderProvider? = null

    override fun intercept(chain: Interceptor.Chain): Response {
        val builder = chain.request().newBuilder()
        headerProvider?.header?.forEach { (name, value) -> builder.header(name.toString(), value.toString()) }
        return chain.proceed(builder.build())
    }
}
