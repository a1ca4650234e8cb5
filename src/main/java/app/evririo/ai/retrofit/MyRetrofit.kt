/*
 * Builds the app's single ApiService client when the object is first used. It also supplies a
 * header provider that adds the bearer Authorization header from the current token, or removes it
 * when there is no token, each time getHeader is called.
 */
package app.evririo.ai.retrofit

import app.evririo.ai.ApiService
import app.evririo.ai.obfuscated.HeaderProvider
import app.evririo.ai.utils.UserManager

object MyRetrofit {
    /**
     * The base URL comes from the app.server system property with a slash appended, so it passes
     * RetrofitFactory's trailing-slash check; otherwise the fixed default is used.
     */
    val http: ApiService = initHTTP(ApiService::class.java, System.getProperty("app.server")?.let { "$it/" } ?: "https://api.example/")
    val headerParameters: HashMap<String, String> = HashMap()
    private fun <T> initHTTP(service: Class<T>, host: String): T {
        return RetrofitFactory().init(service, host, object : HeaderProvider() {
            override fun getHeader(): HashMap<String, String> {
                val token = UserManager.getToken()
                if (!token.isNullOrEmpty()) {
                    headerParameters["Authorization"] = "Bearer $token"
                } else {
                    headerParameters.remove("Authorization")
                }
                // The same map is changed in place and returned on every call.
                return headerParameters
            }
        })
    }
}
