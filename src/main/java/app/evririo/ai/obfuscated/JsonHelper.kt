package app.evririo.ai.obfuscated

import com.google.gson.Gson

/**
 * 共用的 Gson 实例
 */
object JsonHelper {
    private val gson = Gson()

    @JvmStatic
    fun getGson(): Gson = gson
}
