package app.evririo.ai.utils

import android.Manifest
import android.annotation.SuppressLint
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCallback
import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.BluetoothGattDescriptor
import android.bluetooth.BluetoothManager
import android.bluetooth.BluetoothProfile
import android.bluetooth.le.ScanCallback
import android.bluetooth.le.ScanResult
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.os.Handler
import android.os.Looper
import androidx.core.content.ContextCompat
import java.util.UUID

/**
 * 蓝牙对讲配件（BLE）：扫描、GATT 连接、订阅第一个可通知特征（按键事件）、向第一个可写特征发送命令。
 * 所有监听回调都在主线程。
 */
@SuppressLint("MissingPermission")
class BleDeviceManager(context: Context) {
    private val context = context.applicationContext
    private val main = Handler(Looper.getMainLooper())
    private val adapter: BluetoothAdapter? =
        (this.context.getSystemService(Context.BLUETOOTH_SERVICE) as? BluetoothManager)?.adapter

    private var gatt: BluetoothGatt? = null
    private var writeCharacteristic: BluetoothGattCharacteristic? = null
    private var connected = false
    private var scanning = false

    private var onDeviceFound: ((BluetoothDevice, Int) -> Unit)? = null
    private var onConnectionStateChanged: ((Boolean, BluetoothDevice?) -> Unit)? = null
    private var onDataReceived: ((ByteArray) -> Unit)? = null
    private var onConnectTimeOut: (() -> Unit)? = null
    private var onScanStateChanged: ((Boolean) -> Unit)? = null
    private var onBatteryLevelReceived: ((Int) -> Unit)? = null

    fun setOnDeviceFoundListener(l: ((BluetoothDevice, Int) -> Unit)?) { onDeviceFound = l }
    fun setOnConnectionStateChangedListener(l: ((Boolean, BluetoothDevice?) -> Unit)?) { onConnectionStateChanged = l }
    fun setOnDataReceivedListener(l: ((ByteArray) -> Unit)?) { onDataReceived = l }
    fun setConnectTimeOutListener(l: (() -> Unit)?) { onConnectTimeOut = l }
    fun setOnScanStateChangedListener(l: ((Boolean) -> Unit)?) { onScanStateChanged = l }
    fun setOnBatteryLevelReceivedListener(l: ((Int) -> Unit)?) { onBatteryLevelReceived = l }

    fun isBluetoothAvailable(): Boolean =
        adapter != null && context.packageManager.hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE)

    fun isBluetoothEnabled(): Boolean = adapter?.isEnabled == true

    fun hasBluetoothPermission(): Boolean {
        val needed = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S)
            listOf(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT)
        else listOf(Manifest.permission.ACCESS_FINE_LOCATION)
        return needed.all { ContextCompat.checkSelfPermission(context, it) == PackageManager.PERMISSION_GRANTED }
    }

    fun isConnected(): Boolean = connected

    private val scanCallback = object : ScanCallback() {
        override fun onScanResult(callbackType: Int, result: ScanResult) {
            main.post { onDeviceFound?.invoke(result.device, result.rssi) }
        }

        override fun onScanFailed(errorCode: Int) {
            main.post { setScanning(false) }
        }
    }

    // 扫描超时：停止扫描并回调超时（配网页在两个列表都为空时弹出“未发现设备”）
    private val scanTimeout = Runnable {
        stopScan()
        onConnectTimeOut?.invoke()
    }

    /** 开始扫描（10 秒后自动停止并回调超时） */
    fun startScan(): Boolean {
        val scanner = adapter?.takeIf { it.isEnabled }?.bluetoothLeScanner ?: return false
        if (!hasBluetoothPermission()) return false
        if (scanning) stopScan()
        return try {
            scanner.startScan(scanCallback)
            setScanning(true)
            main.postDelayed(scanTimeout, SCAN_MILLIS)
            true
        } catch (e: Exception) {
            false
        }
    }

    fun stopScan() {
        main.removeCallbacks(scanTimeout)
        if (!scanning) return
        try {
            adapter?.bluetoothLeScanner?.stopScan(scanCallback)
        } catch (e: Exception) {
        }
        setScanning(false)
    }

    private fun setScanning(on: Boolean) {
        scanning = on
        onScanStateChanged?.invoke(on)
    }

    private val connectTimeout = Runnable {
        if (!connected) {
            closeGatt()
            onConnectTimeOut?.invoke()
        }
    }

    private val gattCallback = object : BluetoothGattCallback() {
        override fun onConnectionStateChange(g: BluetoothGatt, status: Int, newState: Int) {
            main.post {
                if (g !== gatt) return@post
                if (newState == BluetoothProfile.STATE_CONNECTED && status == BluetoothGatt.GATT_SUCCESS) {
                    main.removeCallbacks(connectTimeout)
                    connected = true
                    g.discoverServices()
                    onConnectionStateChanged?.invoke(true, g.device)
                } else if (newState == BluetoothProfile.STATE_DISCONNECTED || status != BluetoothGatt.GATT_SUCCESS) {
                    main.removeCallbacks(connectTimeout)
                    val wasConnected = connected
                    closeGatt()
                    if (wasConnected || status != BluetoothGatt.GATT_SUCCESS) onConnectionStateChanged?.invoke(false, g.device)
                }
            }
        }

        override fun onServicesDiscovered(g: BluetoothGatt, status: Int) {
            if (status != BluetoothGatt.GATT_SUCCESS) return
            val characteristics = g.services.flatMap { it.characteristics }
            writeCharacteristic = characteristics.firstOrNull {
                it.properties and (BluetoothGattCharacteristic.PROPERTY_WRITE or BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE) != 0
            }
            characteristics.firstOrNull { it.properties and BluetoothGattCharacteristic.PROPERTY_NOTIFY != 0 }?.let { c ->
                g.setCharacteristicNotification(c, true)
                c.getDescriptor(CCCD)?.let { d ->
                    val enable = BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) g.writeDescriptor(d, enable)
                    else @Suppress("DEPRECATION") { d.value = enable; g.writeDescriptor(d) }
                }
            }
        }

        override fun onCharacteristicChanged(g: BluetoothGatt, c: BluetoothGattCharacteristic, value: ByteArray) = received(value)

        @Deprecated("Deprecated in Java")
        override fun onCharacteristicChanged(g: BluetoothGatt, c: BluetoothGattCharacteristic) {
            @Suppress("DEPRECATION") c.value?.let { received(it.copyOf()) }
        }
    }

    private fun received(data: ByteArray) {
        if (data.isEmpty()) return
        main.post { onDataReceived?.invoke(data) }
    }

    /** 连接设备（15 秒未连上则回调超时） */
    fun connectDevice(device: BluetoothDevice): Boolean {
        if (!hasBluetoothPermission()) return false
        stopScan()
        closeGatt()
        gatt = try {
            device.connectGatt(context, false, gattCallback, BluetoothDevice.TRANSPORT_LE)
        } catch (e: Exception) {
            null
        }
        if (gatt == null) return false
        main.removeCallbacks(connectTimeout)
        main.postDelayed(connectTimeout, CONNECT_MILLIS)
        return true
    }

    fun disconnect() {
        main.removeCallbacks(connectTimeout)
        val g = gatt ?: return
        val wasConnected = connected
        closeGatt()
        if (wasConnected) onConnectionStateChanged?.invoke(false, g.device)
    }

    private fun closeGatt() {
        connected = false
        writeCharacteristic = null
        gatt?.let {
            try {
                it.disconnect()
                it.close()
            } catch (e: Exception) {
            }
        }
        gatt = null
    }

    /** 写入一条命令 */
    fun sendData(data: ByteArray): Boolean {
        val g = gatt ?: return false
        val c = writeCharacteristic ?: return false
        if (!connected) return false
        val type = if (c.properties and BluetoothGattCharacteristic.PROPERTY_WRITE != 0)
            BluetoothGattCharacteristic.WRITE_TYPE_DEFAULT else BluetoothGattCharacteristic.WRITE_TYPE_NO_RESPONSE
        return try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                g.writeCharacteristic(c, data, type) == BluetoothGatt.GATT_SUCCESS
            } else {
                @Suppress("DEPRECATION")
                c.writeType = type
                @Suppress("DEPRECATION")
                c.value = data
                @Suppress("DEPRECATION")
                g.writeCharacteristic(c)
            }
        } catch (e: Exception) {
            false
        }
    }

    /** 解析设备上报：状态应答 0x42 的第二个字节是电量（0-100） */
    fun parseCommand(data: ByteArray) {
        if (data.size >= 2 && data[0] == 0x42.toByte()) onBatteryLevelReceived?.invoke(data[1].toInt() and 0xff)
    }

    fun release() {
        stopScan()
        disconnect()
        main.removeCallbacksAndMessages(null)
    }

    private companion object {
        const val SCAN_MILLIS = 10_000L
        const val CONNECT_MILLIS = 15_000L
        val CCCD: UUID = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb")
    }
}
