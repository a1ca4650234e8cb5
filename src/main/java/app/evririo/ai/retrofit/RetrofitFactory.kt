package app.evririo.ai.retrofit

import app.evririo.ai.obfuscated.BuiltInFactory
import app.evririo.ai.obfuscated.GsonConverterFactory
import app.evririo.ai.obfuscated.HeaderInterceptor
import app.evririo.ai.obfuscated.HeaderProvider
import app.evririo.ai.obfuscated.PlatformProvider
import app.evririo.ai.obfuscated.RetrofitInstance

import java.util.Collections
import java.util.Objects
import java.util.concurrent.TimeUnit

import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.OkHttpClient

class RetrofitFactory {
    companion object {
        private var httpClient: OkHttpClient? = null
    }

    private fun getHttpClient(headerGetter: HeaderProvider): OkHttpClient? {
        if (httpClient == null) {
            synchronized(RetrofitFactory::class.java) {
                if (httpClient == null) {
                    val builder = OkHttpClient.Builder()
                    val headerInterceptor = HeaderInterceptor()
                    headerInterceptor.headerProvider = headerGetter
                    builder.addInterceptor(headerInterceptor)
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
        val adapterFactories: MutableList<Any?> = ArrayList()
        val converterFactories: MutableList<Any?> = ArrayList()
        Objects.requireNonNull(BASE_URL, "baseUrl == null")
        val parsed = BASE_URL.toHttpUrl()
        Objects.requireNonNull(parsed, "baseUrl == null")
        val pathSegments = parsed.pathSegments
        if ("" != pathSegments[pathSegments.size - 1]) {
            throw IllegalArgumentException("baseUrl must end in /: $parsed")
        }
        converterFactories.add(BuiltInFactory(2))
        val gson = GsonUtil.gson
            ?: throw NullPointerException("gson == null")
        converterFactories.add(GsonConverterFactory(gson))
        val callFactory = getHttpClient(headerGetter)
        Objects.requireNonNull(callFactory, "client == null")
        val callbackExecutor = PlatformProvider.DEFAULT
        val platform = PlatformProvider.platform
        val callAdapterFactories: MutableList<Any?> = ArrayList(adapterFactories)
        val defaultCallAdapterFactories = platform.defaultCallAdapterFactories(callbackExecutor)
        callAdapterFactories.addAll(defaultCallAdapterFactories)
        val defaultConverterFactories = platform.defaultConverterFactories()
        val converterFactories1: MutableList<Any?> = ArrayList(
            1 + converterFactories.size
                    + defaultConverterFactories.size
        )
        converterFactories1.add(BuiltInFactory(0))
        converterFactories1.addAll(converterFactories)
        converterFactories1.addAll(defaultConverterFactories)
        val providers: List<Any?> = Collections.unmodifiableList(callAdapterFactories)
        val components: List<Any?> =
            Collections.unmodifiableList(converterFactories1)
        defaultCallAdapterFactories.size
        return RetrofitInstance(
            callFactory,
            parsed,
            components,
            providers,
            callbackExecutor
        ).create(service)
    }
}
