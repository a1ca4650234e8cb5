/*
 * Holds one scanned BLE firmware device and turns its RSSI into a color and a label using matching
 * thresholds. Equality and hashCode use only macAddress, so rescans of one device with a new name,
 * rssi or connection state still match in sets and list lookups.
 */
package app.evririo.ai.model

import android.bluetooth.BluetoothDevice
import android.graphics.Color

/**
 * 固件设备数据类
 * 表示扫描到的固件设备信息
 */
data class FirmwareDeviceItem(
    val name: String,           // 设备名称
    val macAddress: String,     // 设备MAC地址（唯一标识）
    var rssi: Int = 0,          // 信号强度（RSSI）
    var isConnected: Boolean = false,  // 是否已连接
    @Transient val device: BluetoothDevice? = null  // BLE设备对象（序列化时忽略）
) {
    /**
     * 获取显示名称
     */
    fun getDisplayName(): String {
        // An empty name or the literal text "null" falls back to the default label.
        return if (name.isNotEmpty() && name != "null") name else "固件设备"
    }
    
    /**
     * 根据RSSI获取信号强度颜色
     * 绿色：>= -50 dBm（信号强）
     * 黄色：-70 到 -50 dBm（信号中等）
     * 橙色：-90 到 -70 dBm（信号弱）
     * 红色：< -90 dBm（信号很弱）
     */
    fun getRssiColor(): Int {
        // Branches are tested top down, so each covers a band closed at its upper end; for
        // example, rssi -70 gives yellow and -71 gives orange.
        return when {
            rssi >= -50 -> 0xFF00FF00.toInt()  // 绿色
            rssi >= -70 -> 0xFFFFFF00.toInt()  // 黄色
            rssi >= -90 -> Color.parseColor("#FFA500")  // 橙色
            else -> 0xFFFF0000.toInt()  // 红色
        }
    }
    
    /**
     * 获取信号强度文本描述
     */
    fun getRssiText(): String {
        return when {
            rssi >= -50 -> "信号强"
            rssi >= -70 -> "信号中"
            rssi >= -90 -> "信号弱"
            else -> "信号很弱"
        }
    }
    
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        other as FirmwareDeviceItem
        return macAddress == other.macAddress
    }
    
    override fun hashCode(): Int {
        return macAddress.hashCode()
    }
}
