/*
 * Suspend block that sends the held JSON object as a UTF-8 JSON request body to the saveMyDisturb
 * endpoint and returns its response.
 */
package app.evririo.ai.viewmodel

import app.evririo.ai.network.BaseResponse
import app.evririo.ai.retrofit.MyRetrofit
import kotlinx.coroutines.CoroutineScope
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import org.json.JSONObject

internal class SettingViewModelUpdateDisturbStatusClosure(
    private val jsonObject: JSONObject
) : suspend (CoroutineScope) -> BaseResponse<*> {
    override suspend fun invoke(scope: CoroutineScope): BaseResponse<*> {
        // The object is serialized only when invoke runs, so changes made to it before then are
        // sent.
        return MyRetrofit.http.saveMyDisturb(
            RequestBody.create(
                "application/json;charset=utf-8".toMediaTypeOrNull(),
                jsonObject.toString()
            )
        )
    }
}
