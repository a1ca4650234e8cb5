/*
 * Connects the BLE manager to the device of the item held in the shared reference and returns the
 * manager's result. Both the item and its device must be non-null when this runs.
 */
package app.evririo.ai.app

import app.evririo.ai.model.FirmwareDeviceItem
import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.CoroutineScope

internal class BleDeviceViewModelStartAutoConnectClosure1x1x1(
    private val viewModel: BleDeviceViewModel,
    private val existingDevice: AtomicReference<FirmwareDeviceItem?>
) : suspend (CoroutineScope) -> Boolean {
    override suspend fun invoke(scope: CoroutineScope): Boolean {
        return viewModel.bleManager.connectDevice(existingDevice.get()!!.device!!)
    }
}
