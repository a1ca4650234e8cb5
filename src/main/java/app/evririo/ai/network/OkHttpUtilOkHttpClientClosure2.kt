/*
 * Wraps OkHttpUtil.createOkHttpClient as a no-argument function returning an OkHttpClient.
 */
package app.evririo.ai.network

import okhttp3.OkHttpClient

internal object OkHttpUtilOkHttpClientClosure2 : () -> OkHttpClient {
    override fun invoke(): OkHttpClient = OkHttpUtil.createOkHttpClient()
}
