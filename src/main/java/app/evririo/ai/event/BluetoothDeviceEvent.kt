package app.evririo.ai.event

/**
 * 蓝牙设备事件
 */
data class BluetoothDeviceEvent(
    val deviceAddress: String,
    val deviceName: String?,
    val state: BluetoothState,
    val timestamp: Long = System.currentTimeMillis()
)
