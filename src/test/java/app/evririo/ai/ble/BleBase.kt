package app.evririo.ai.ble

import android.Manifest
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.BluetoothGattDescriptor
import android.bluetooth.BluetoothGattService
import android.bluetooth.BluetoothManager
import android.bluetooth.BluetoothProfile
import android.bluetooth.le.ScanResult
import android.bluetooth.le.ScanSettings
import android.content.ComponentName
import android.content.Intent
import android.content.pm.PackageManager
import android.media.ToneGenerator
import android.os.Looper
import app.evririo.ai.StandInTest
import app.evririo.ai.app.TalkService
import app.evririo.ai.model.LoginData
import app.evririo.ai.utils.UserManager
import org.junit.After
import org.junit.Before
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ServiceController
import org.robolectric.shadows.ShadowToneGenerator
import java.time.Duration
import java.util.UUID

/** A signed-in user whose phone has Bluetooth LE on; the accessory is a BluetoothDevice of the Robolectric shadows. */
abstract class BleBase : StandInTest() {
    lateinit var me: LoginData
    private lateinit var other: LoginData
    private var service: ServiceController<TalkService>? = null
    val adapter: BluetoothAdapter get() = app.getSystemService(BluetoothManager::class.java)!!.adapter
    val key = BluetoothGattCharacteristic(UUID.randomUUID(),
        BluetoothGattCharacteristic.PROPERTY_NOTIFY or BluetoothGattCharacteristic.PROPERTY_WRITE, BluetoothGattCharacteristic.PERMISSION_WRITE)

    @Before
    fun signIn() {
        startSdks()
        me = newUser()
        other = newUser()
        UserManager.saveLoginData(me)
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT,
            Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.RECORD_AUDIO)
        shadowOf(app.packageManager).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true)
        shadowOf(adapter).setEnabled(true)
        key.addDescriptor(BluetoothGattDescriptor(UUID.fromString("00002902-0000-1000-8000-00805f9b34fb"), BluetoothGattDescriptor.PERMISSION_WRITE))
    }

    @After
    fun stopService() { service?.destroy(); idle() }

    /** The system creates TalkService (MainActivity starts it) and binds it; its onCreate starts the BLE view model. */
    fun startTalkService() {
        service = Robolectric.buildService(TalkService::class.java).create()
        shadowOf(app).setComponentNameAndServiceForBindService(ComponentName(app, TalkService::class.java), service!!.get().onBind(Intent()))
        TalkService.startForegroundService()
        waitFor("service bound") { TalkService.isServiceBound }
    }

    fun device(mac: String, name: String): BluetoothDevice = adapter.getRemoteDevice(mac).also { shadowOf(it).setName(name) }

    /** The accessory advertises itself to the running scan. */
    fun advertise(d: BluetoothDevice, rssi: Int = -60) {
        val result = ScanResult(d, null, rssi, 0)
        shadowOf(adapter.bluetoothLeScanner).scanCallbacks.forEach { it.onScanResult(ScanSettings.CALLBACK_TYPE_ALL_MATCHES, result) }
        idle()
    }

    /** The accessory accepts the app's GATT connection (a service with the key characteristic); its GATT client. */
    fun accept(d: BluetoothDevice): BluetoothGatt {
        waitFor("connectGatt") { shadowOf(d).bluetoothGatts.isNotEmpty() }
        val gatt = shadowOf(d).bluetoothGatts.last()
        shadowOf(gatt).addDiscoverableService(BluetoothGattService(UUID.randomUUID(), BluetoothGattService.SERVICE_TYPE_PRIMARY).also { it.addCharacteristic(key) })
        shadowOf(gatt).allowCharacteristicNotification(key)
        shadowOf(d).simulateGattConnectionChange(BluetoothGatt.GATT_SUCCESS, BluetoothProfile.STATE_CONNECTED)
        idle()
        return gatt
    }

    fun drop(d: BluetoothDevice) { shadowOf(d).simulateGattConnectionChange(BluetoothGatt.GATT_SUCCESS, BluetoothProfile.STATE_DISCONNECTED); idle() }

    /** A key event the accessory notifies. */
    fun press(gatt: BluetoothGatt, code: Int) { shadowOf(gatt).gattCallback.onCharacteristicChanged(gatt, key, byteArrayOf(code.toByte())); idle() }

    fun later(ms: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    fun tones() = ShadowToneGenerator.getPlayedTones().map { it.type() }

    /** What another user sees of me at the server (1 while my accessory is reported online), asked over plain HTTP. */
    fun onlineAtServer(): Int {
        val c = java.net.URL(server.baseUrl() + "/app/friend/queryFriend").openConnection() as java.net.HttpURLConnection
        c.requestMethod = "POST"
        c.doOutput = true
        c.setRequestProperty("Authorization", "Bearer " + other.token)
        c.setRequestProperty("Content-Type", "application/json")
        c.outputStream.use { it.write("{\"keyWord\":\"${me.phone}\"}".toByteArray()) }
        val body = c.inputStream.use { it.readBytes().toString(Charsets.UTF_8) }
        return Regex("\"onLine\":(\\d)").find(body)?.groupValues?.get(1)?.toInt() ?: error(body)
    }

    fun awaitOnline(v: Int) = waitFor("deviceLine $v at the server") { onlineAtServer() == v }

    companion object {
        const val CONNECTED = ToneGenerator.TONE_PROP_PROMPT
        const val DISCONNECTED = ToneGenerator.TONE_PROP_NACK
    }
}
