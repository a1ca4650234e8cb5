/*
 * Creates Retrofit service proxies that share one lazily built OkHttpClient with a header
 * interceptor, fixed timeouts and Gson for JSON. init checks the base URL, gets the shared client,
 * then builds Retrofit and returns the service implementation. The client is built only on the
 * first call, so a HeaderProvider passed on any later call is never attached.
 */
package app.evririo.ai.retrofit

import app.evririo.ai.obfuscated.HeaderInterceptor
import app.evririo.ai.obfuscated.HeaderProvider

import java.util.Objects
import java.util.concurrent.TimeUnit

import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.OkHttpClient

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

class RetrofitFactory {
    companion object {
        /**
         * Shared across every RetrofitFactory instance; it stays null until the first
         * getHttpClient call.
         */
        private var httpClient: OkHttpClient? = null
    }

    private fun getHttpClient(headerGetter: HeaderProvider): OkHttpClient? {
        if (httpClient == null) {
            synchronized(RetrofitFactory::class.java) {
                // The second check inside the lock keeps two threads that passed the first check
                // from both building a client.
                if (httpClient == null) {
                    val builder = OkHttpClient.Builder()
                    val headerInterceptor = HeaderInterceptor()
                    headerInterceptor.headerProvider = headerGetter
                    builder.addInterceptor(headerInterceptor)
                    // Connect has a 5 s limit, read and write 30 s each, and callTimeout caps the
                    // whole call at 30 s.
                    builder
                        .connectTimeout(5, TimeUnit.SECONDS)
                        .readTimeout(30, TimeUnit.SECONDS)
                        .writeTimeout(30, TimeUnit.SECONDS)
                        .callTimeout(30, TimeUnit.SECONDS)
                    httpClient = builder.build()
                }
            }
        }
        return httpClient
    }

    fun <T> init(
        service: Class<T>,
        BASE_URL: String,
        headerGetter: HeaderProvider
    ): T {
        Objects.requireNonNull(BASE_URL, "baseUrl == null")
        val parsed = BASE_URL.toHttpUrl()
        Objects.requireNonNull(parsed, "baseUrl == null")
        val pathSegments = parsed.pathSegments
        if ("" != pathSegments[pathSegments.size - 1]) {
            throw IllegalArgumentException("baseUrl must end in /: $parsed")
        }
        val gson = GsonUtil.gson
            ?: throw NullPointerException("gson == null")
        val callFactory = getHttpClient(headerGetter)
        Objects.requireNonNull(callFactory, "client == null")
        // Retrofit.Builder 依次加入内置转换器、Gson 转换器和平台默认的 CallAdapter/Converter
        return Retrofit.Builder()
            .client(callFactory!!)
            .baseUrl(parsed)
            .addConverterFactory(GsonConverterFactory.create(gson))
            .build()
            .create(service)
    }
}
