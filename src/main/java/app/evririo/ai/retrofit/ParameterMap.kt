/*
 * Collects request parameters in a map and serializes them to a JSON string or an application/json
 * request body. Nested ParameterMaps become nested JSON objects.
 */
package app.evririo.ai.retrofit

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody

import org.json.JSONObject

class ParameterMap : HashMap<String?, Any?>() {
    private fun toJson(map: ParameterMap): JSONObject {
        val json = JSONObject()
        try {
            for (key in map.keys) {
                val value = map[key]
                if (value is ParameterMap) {
                    // Recurses so each nested ParameterMap becomes its own nested JSONObject.
                    json.put(key, toJson(value))
                } else {
                    // A null value leaves the key out, because org.json put with null removes the
                    // mapping.
                    json.put(key, value)
                }
            }
        } catch (ignored: Exception) {
        }
        return json
    }

    fun toJsonString(): String {
        return toJson().toString()
    }

    fun toRequestBody(): RequestBody {
        val string = toJsonString()
        return RequestBody.create("application/json;charset=utf-8".toMediaTypeOrNull(), string)
    }

    fun toJson(): JSONObject {
        return toJson(this)
    }
}
