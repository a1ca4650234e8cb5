/*
 * Accepts the report upload response and discards it without any checks.
 */
package app.evririo.ai.app

import app.evririo.ai.network.BaseResponse

internal object BleDeviceViewModelUploadDeviceStateClosure2 : (BaseResponse<*>) -> Unit {
    override fun invoke(it: BaseResponse<*>) {
        // 结果无需处理
    }
}
