package app.evririo.ai.app

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

/**
 * 创建进程内唯一的 BleDeviceViewModel
 */
class BleDeviceViewModelFactory : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = BleDeviceViewModel() as T
}
