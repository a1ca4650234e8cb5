/*
 * Posts the parameter map held in the shared reference as a request body to the report endpoint
 * and returns the response. The reference must be set before this is invoked.
 */
package app.evririo.ai.app

import app.evririo.ai.network.BaseResponse
import app.evririo.ai.retrofit.MyRetrofit
import app.evririo.ai.retrofit.ParameterMap
import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.CoroutineScope

internal class BleDeviceViewModelUploadDeviceStateClosure(
    private val map: AtomicReference<ParameterMap?>
) : suspend (CoroutineScope) -> BaseResponse<*> {
    override suspend fun invoke(scope: CoroutineScope): BaseResponse<*> {
        return MyRetrofit.http.sendReport(map.get()!!.toRequestBody())
    }
}
