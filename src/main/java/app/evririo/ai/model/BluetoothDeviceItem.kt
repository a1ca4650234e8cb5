/*
 * Bluetooth list entry whose identity is its MAC address alone.
 */
package app.evririo.ai.model

import android.bluetooth.BluetoothDevice

data class BluetoothDeviceItem(
    val name: String,
    val macAddress: String,
    var isConnected: Boolean = false,
    val device: BluetoothDevice? = null
) {
    /**
     * Empty names fall back to the MAC address; whitespace-only names do not.
     */
    val displayName: String
        get() = if (name.isNotEmpty()) name else macAddress

    
    /**
     * Name, connection flag and device reference are ignored here.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        other as BluetoothDeviceItem
        return macAddress == other.macAddress
    }

    override fun hashCode(): Int {
        return macAddress.hashCode()
    }
}
