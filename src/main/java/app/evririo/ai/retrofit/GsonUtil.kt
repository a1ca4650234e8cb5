/*
 * Holds one shared, replaceable Gson instance used for Retrofit's JSON conversion.
 */
package app.evririo.ai.retrofit

import com.google.gson.Gson

object GsonUtil {
    var gson: Gson = Gson()
}
