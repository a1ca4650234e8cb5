/*
 * Connects the view model's BLE manager to the given Bluetooth device and returns the manager's
 * boolean result unchanged.
 */
package app.evririo.ai.app

import android.bluetooth.BluetoothDevice
import kotlinx.coroutines.CoroutineScope

internal class BleDeviceViewModelStartAutoConnectClosure1x1x2(
    private val viewModel: BleDeviceViewModel,
    private val device: BluetoothDevice
) : suspend (CoroutineScope) -> Boolean {
    override suspend fun invoke(scope: CoroutineScope): Boolean {
        // 开始连接
        return viewModel.bleManager.connectDevice(device)
    }
}
