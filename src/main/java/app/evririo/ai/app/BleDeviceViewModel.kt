/*
 * Keeps one shared view model that owns a BleDeviceManager and turns its callbacks into LiveData
 * for scan state, found devices, the connected device and connect time-outs. The companion creates
 * that instance through its own ViewModelStore, and clearing the store runs onCleared, which
 * unregisters the Bluetooth state receiver, detaches the listeners and cancels the auto-connect
 * loop. Scanning fills firmwareDeviceList, while a manual connect or the ten-second auto-connect
 * loop picks a device and manual connects save it as JSON under "ble". When the connection
 * callback fires, it resolves that device, marks it, uploads the online state and saves it again,
 * and incoming packets are dispatched by their first byte.
 */
package app.evririo.ai.app

import android.annotation.SuppressLint
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import app.evririo.ai.model.FirmwareDeviceItem
import app.evririo.ai.obfuscated.JsonHelper
import app.evririo.ai.retrofit.ParameterMap
import app.evririo.ai.utils.BleDeviceManager
import app.evririo.ai.utils.SpUtil
import app.evririo.ai.utils.ToastUtil
import app.evririo.ai.viewmodel.BaseViewModel
import io.rong.imkit.utils.SoundEffectManager
import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class BleDeviceViewModel : BaseViewModel() {

    /**
     * Item last handed to a connect attempt, used when the connection callback's MAC is not in the
     * scanned list, such as a saved device reconnected without a fresh scan.
     */
    private var autoconnectedFirmwareDevice: FirmwareDeviceItem? = null

    companion object {
        private var viewModelStore: ViewModelStore? = null

        /**
         * Holds the shared view model statically; it stays null until reset() or setInstance()
         * assigns it.
         */
        @SuppressLint("StaticFieldLeak")
        private var instance: BleDeviceViewModel? = null
        fun getInstance(): BleDeviceViewModel? {
            return instance
        }

        fun setInstance(instance: BleDeviceViewModel?) {
            Companion.instance = instance
        }

        /**
         * Clears any previous store first, which runs onCleared on the old instance, then builds a
         * fresh store and asks the factory for a new instance, so callers get a new
         * BleDeviceManager each time.
         */
        fun reset() {
            destroy()
            viewModelStore = ViewModelStore()
            viewModelStore = ViewModelStore()
            val viewModelProvider =
                ViewModelProvider(
                    viewModelStore!!,
                    BleDeviceViewModelFactory()
                )
            instance =
                viewModelProvider.get(BleDeviceViewModel::class.java)
        }

        fun destroy() {
            if (null != viewModelStore) {
                viewModelStore!!.clear()
            }
        }
    }

    /**
     * Registered in initBleManager. When the adapter comes back on, the old link is dropped and
     * the auto-connect loop restarts, with startAutoConnect cancelling any earlier loop; when it
     * turns off, only the link is dropped.
     */
    private val bluetoothStateReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            if (intent.action == BluetoothAdapter.ACTION_STATE_CHANGED) {
                val state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.ERROR)
                when (state) {
                    BluetoothAdapter.STATE_ON -> {
                        disconnect()
                        startAutoConnect()
                    }

                    BluetoothAdapter.STATE_OFF -> {
                        disconnect()
                    }
                }
            }
        }
    }

    /**
     * Sends the single byte 0x42 only while connected; the toast shows the hex built by the shared
     * formatting closure.
     */
    private fun requestDeviceStatus() {
        if (!bleManager.isConnected()) {
            ToastUtil.show("❌ 设备未连接")
            return
        }

        val command = byteArrayOf(0x42.toByte())
        val hex = command.joinToString(transform = BleDeviceViewModelRequestDeviceStatusHexDataClosure)

        val success = bleManager.sendData(command)
        if (success) {
            ToastUtil.show("📤 发送: 状态查询 ($hex)")
        } else {
            ToastUtil.show("❌ 状态查询失败")
        }
    }

    private var autoConnectJob: Job? = null

    // 保存已连接的设备信息（用于状态显示）
    private var connectedFirmwareDevice: FirmwareDeviceItem? = null

    /**
     * Scan results keyed by MAC address; add and clear lock on the list itself, and the same list
     * instance is what bleListLiveData posts.
     */
    private val firmwareDeviceList = mutableListOf<FirmwareDeviceItem>()

    var scanStateLiveData = MutableLiveData<Boolean>()

    var bleListLiveData = MutableLiveData<MutableList<FirmwareDeviceItem>>()
    var connectedBleLiveData = MutableLiveData<FirmwareDeviceItem>()

    /**
     * Posted true by the manager's time-out callback and reset to false whenever a new scan
     * starts.
     */
    var connectTimeOutLiveData = MutableLiveData<Boolean>()
    internal var bleManager: BleDeviceManager

    /**
     * App.context must be set before construction, otherwise the !! throws.
     */
    init {
        bleManager = BleDeviceManager(App.context!!)
        initBleManager()
    }

    /**
     * time records when a 0x12 packet first arrived, and isDown keeps repeated 0x12 packets from
     * resetting it until a 0x13 arrives.
     */
    var time = System.currentTimeMillis()
    var isDown = false
    /**
     * Every packet goes to parseCommand first, then the first byte picks the branch, so data must
     * hold at least one byte; 0x11 and unknown bytes do nothing here.
     */
    private fun handleFirmwareData(data: ByteArray) {
        bleManager.parseCommand(data)
        val hexString = data.joinToString(transform = BleDeviceViewModelHandleFirmwareDataHexDataClosure)
        val data0 = data[0]
        when (data0) {

            0x11.toByte() -> {
            }


            0x12.toByte() -> {
                // Only the first 0x12 after a 0x13 counts, and its Main-thread block runs only
                // while TalkService reports it is bound.
                if (!isDown) {
                    isDown = true
                    time = System.currentTimeMillis()
                    if (TalkService.isServiceBound) {
                        GlobalScope.launch(Dispatchers.Main, block = BleDeviceViewModelHandleFirmwareDataClosure2())
                    }
                }

            }
            // 0x13 always clears isDown and launches its block, even without a preceding 0x12.
            0x13.toByte() -> {
                val time1 = System.currentTimeMillis() - time
                isDown = false
                GlobalScope.launch(Dispatchers.Main, block = BleDeviceViewModelHandleFirmwareDataClosure3())
            }

            0x10.toByte() -> {
                GlobalScope.launch(Dispatchers.Main, block = BleDeviceViewModelHandleFirmwareDataClosure())

            }

            else -> {

            }

        }
    }

    private fun handleBigKeyPressDown() {
        ToastUtil.show("大键按下 - 开始录音")
    }

    private fun handleBigKeyPressUp() {
        ToastUtil.show("大键松开 - 停止录音")
    }

    private fun handleSmallKeyShortPress() {
        sendLedCommand(true)
    }

    private fun handleSmallKeyLongPress() {
        sendVibrationCommand(500)
    }

    /**
     * Frame is 0x50, the UTF-8 length, then the bytes; for example "hi" becomes 0x50 0x02 0x68
     * 0x69. The 18-byte limit counts encoded bytes, so three-byte characters allow only six.
     */
    private fun sendTextMessage(text: String) {
        if (!bleManager.isConnected()) {
            ToastUtil.show("❌ 设备未连接")
            return
        }

        val textBytes = text.toByteArray(Charsets.UTF_8)
        if (textBytes.size > 18) {
            ToastUtil.show("❌ 消息太长，最多18字节")
            return
        }

        val command = byteArrayOf(0x50.toByte(), textBytes.size.toByte()) + textBytes
        val hex = command.joinToString(transform = BleDeviceViewModelSendTextMessageHexDataClosure)

        val success = bleManager.sendData(command)
        if (success) {
            ToastUtil.show("📤 发送: 文本\"${text}\" ($hex)")
        } else {
            ToastUtil.show("❌ 文本消息发送失败")
        }
    }

    /**
     * true sends 0x20 and false sends 0x21, each as a one-byte command.
     */
    private fun sendLedCommand(on: Boolean) {
        if (!bleManager.isConnected()) {
            ToastUtil.show("❌ 设备未连接")
            return
        }

        val command = if (on) byteArrayOf(0x20.toByte()) else byteArrayOf(0x21.toByte())
        val hex = command.joinToString(transform = BleDeviceViewModelSendLedCommandHexDataClosure)

        val success = bleManager.sendData(command)
        if (success) {
            val status = if (on) "开启" else "关闭"
            ToastUtil.show("📤 发送: LED$status ($hex)")
        } else {
            ToastUtil.show("❌ 命令发送失败")
        }
    }

    private fun sendVibrationCommand(duration: Int) {
        if (!bleManager.isConnected()) {
            ToastUtil.show("❌ 设备未连接")
            return
        }
        // Duration goes out big-endian in two bytes: 500 ms becomes 0x30 0x01 0xF4, and values
        // above 65535 lose their high bits to toByte().
        val command = byteArrayOf(0x30.toByte(), (duration shr 8).toByte(), duration.toByte())
        val hex = command.joinToString(transform = BleDeviceViewModelSendVibrationCommandHexDataClosure)

        val success = bleManager.sendData(command)
        if (success) {
            ToastUtil.show("📤 发送: 震动${duration}ms ($hex)")
        } else {
            ToastUtil.show("❌ 震动命令发送失败")
        }
    }

    private fun sendVolumeCommand(volume: Int) {
        if (!bleManager.isConnected()) {
            ToastUtil.show("❌ 设备未连接")
            return
        }

        // Only the upper bound is clamped: 150 becomes 100 and is sent as 0x31 0x64.
        val validVolume = volume.coerceAtMost(100)
        val command = byteArrayOf(0x31.toByte(), validVolume.toByte())
        val hex = command.joinToString(transform = BleDeviceViewModelSendVolumeCommandHexDataClosure)

        val success = bleManager.sendData(command)
        if (success) {
            ToastUtil.show("📤 发送: 音量设置${validVolume}% ($hex)")
        } else {
            ToastUtil.show("❌ 音量设置失败")
        }
    }

    private fun initBleManager() {
        bleManager.setConnectTimeOutListener {
            connectTimeOutLiveData.postValue(true)
        }

        // Devices are deduplicated by MAC: a new one is added with a fallback name, a known one
        // only gets its RSSI updated, and the whole list is posted either way.
        bleManager.setOnDeviceFoundListener { device, rssi ->
            val firmwareDevice = this@BleDeviceViewModel.firmwareDeviceList.find { it.macAddress == device.address }
            if (firmwareDevice == null) {
                synchronized(firmwareDeviceList) { this.firmwareDeviceList.add(
                    FirmwareDeviceItem(
                        device.name ?: "固件设备",
                        device.address,
                        rssi,
                        false,
                        device
                    )
                ) }
            } else {
                firmwareDevice.rssi = rssi
            }
            this@BleDeviceViewModel.bleListLiveData.postValue(firmwareDeviceList)
        }

        bleManager.setOnConnectionStateChangedListener { connected, device ->
            if (connected) {
                // 连接成功
                device?.let {
                    // The scanned list is searched first and the auto-connect item second; if
                    // neither matches, nothing is marked, uploaded or saved, and null is posted.
                    connectedFirmwareDevice =
                        this@BleDeviceViewModel.firmwareDeviceList.find { it.macAddress == device.address }
                    if (connectedFirmwareDevice == null) {
                        if (autoconnectedFirmwareDevice?.macAddress == device.address) {
                            connectedFirmwareDevice = autoconnectedFirmwareDevice
                        }
                    }
                    connectedFirmwareDevice?.isConnected = true
                    if (connectedFirmwareDevice != null) {
                        uploadDeviceState(true)
                        SoundEffectManager.playBluetoothConnected()
                        saveConnectedBle(connectedFirmwareDevice)
                    }
                }
            } else {
                // 断开连接
                if (connectedFirmwareDevice != null && connectedFirmwareDevice!!.isConnected) {
                    SoundEffectManager.playBluetoothDisconnected()
                }
                connectedFirmwareDevice?.isConnected = false
                uploadDeviceState(false)
            }
            // connectedFirmwareDevice is not cleared on disconnect, so observers receive the last
            // device with isConnected false.
            connectedBleLiveData.postValue(connectedFirmwareDevice)
            bleListLiveData.postValue(firmwareDeviceList)
        }

        bleManager.setOnDataReceivedListener { data ->
            handleFirmwareData(data)
        }

        bleManager.setOnScanStateChangedListener {
            scanStateLiveData.postValue(it)
        }

        // Any failure to register is swallowed, leaving Bluetooth on/off changes unobserved.
        try {
            val filter = IntentFilter().apply {
                addAction(BluetoothAdapter.ACTION_STATE_CHANGED)
            }
            App.context!!.registerReceiver(bluetoothStateReceiver, filter)
        } catch (e: Exception) {
        }
    }

    fun disconnect() {
        bleManager.disconnect()
    }

    fun startDeviceScan(showToast: Boolean = false) {
        if (!bleManager.hasBluetoothPermission()) return
        if (!bleManager.isBluetoothAvailable()) {
            if (showToast) ToastUtil.show("设备不支持蓝牙BLE")
            return
        }
        if (!bleManager.isBluetoothEnabled()) {
            if (showToast) ToastUtil.show("请先启用蓝牙")
            return
        }
        // Order matters: the running scan stops before the list is emptied, and the empty list and
        // cleared time-out flag are posted before the new scan starts. A missing permission
        // returns without any toast.
        bleManager.stopScan()
        synchronized(firmwareDeviceList) { firmwareDeviceList.clear() }
        bleListLiveData.postValue(firmwareDeviceList)
        connectTimeOutLiveData.postValue(false)
        val started = bleManager.startScan()
        if (started) {
            if (showToast) ToastUtil.show("开始搜索固件设备...")
        } else {
            if (showToast) ToastUtil.show("无法开始BLE扫描")
        }
    }


    /**
     * Scan state is posted false right away rather than waiting for the manager's scan-state
     * callback.
     */
    fun stopScan() {
        scanStateLiveData.postValue(false)
        bleManager.stopScan()
    }


    /**
     * Refuses while a link exists; an item without a device object does nothing. A true result
     * from connectDevice only starts the attempt, so isConnected stays false until the connection
     * callback sets it, and the item is saved now so the auto-connect loop can retry it.
     */
    fun connectToFirmwareDevice(deviceItem: FirmwareDeviceItem, showToast: Boolean = false) {
        if (bleManager.isConnected()) {
            if (showToast) {
                ToastUtil.show("请先断开当前连接")
            }
            return
        } else {
            if (showToast) {
                ToastUtil.show("正在连接,请稍后...")
            }
        }
        deviceItem.device?.let {
            val success = bleManager.connectDevice(it)
            if (success) {
                autoconnectedFirmwareDevice = deviceItem
                deviceItem.isConnected = false
                saveConnectedBle(deviceItem)
            } else {
                if (showToast) {
                    ToastUtil.show("连接失败")
                }
            }
        }
    }


    /**
     * null is stored as an empty string, which getConnectedBle reads back as no saved device.
     */
    fun saveConnectedBle(device: FirmwareDeviceItem?) {
        SpUtil.putString(App.context!!, "ble", if (device == null) "" else JsonHelper.getGson().toJson(device))

    }

    fun getConnectedBle(): FirmwareDeviceItem? {

        var connectedBleString = SpUtil.getString(App.context!!, "ble", "")
        if (connectedBleString.isNullOrEmpty()) {
            return null
        }
        return JsonHelper.getGson().fromJson(connectedBleString, FirmwareDeviceItem::class.java)
    }

    /**
     * Listeners are detached after release and the auto-connect job cancelled; without the cancel,
     * the GlobalScope loop would keep running after the view model is gone.
     */
    override fun onCleared() {
        super.onCleared()
        App.context!!.unregisterReceiver(bluetoothStateReceiver)
        bleManager.release()
        bleManager.setOnDeviceFoundListener(null)
        bleManager.setOnConnectionStateChangedListener(null)
        bleManager.setOnDataReceivedListener(null)
        bleManager.setConnectTimeOutListener(null)
        bleManager.setOnScanStateChangedListener(null)
        bleManager.setOnBatteryLevelReceivedListener(null)
        autoConnectJob?.cancel()
    }

    /**
     * 启动每10秒尝试连接一次保存的蓝牙设备
     */
    fun startAutoConnect() {
        // Only one loop runs at a time: the previous job is cancelled before a new one starts.
        // Each pass sleeps 10000 ms whether or not it tried to connect, and the loop ends only
        // through cancellation.
        autoConnectJob?.cancel()
        autoConnectJob = GlobalScope.launch(Dispatchers.IO) {
            while (true) {
                val savedDevice = getConnectedBle()
                // Skips the pass when nothing is saved or a link already exists, so a connected
                // device is never reconnected.
                if (savedDevice != null && !bleManager.isConnected()) {
                    // 检查蓝牙状态和权限
                    if (bleManager.hasBluetoothPermission() && bleManager.isBluetoothEnabled()) {
                        val bluetoothManager =
                            App.context!!.getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager?
                        val adapter = bluetoothManager?.adapter
                        // Builds a device object from the saved MAC, so a connect can be tried
                        // without that device being in the current scan results.
                        val bleDevice = adapter?.getRemoteDevice(savedDevice.macAddress)
                        if (bleDevice != null && adapter!!.isEnabled) {
                            autoconnectedFirmwareDevice = savedDevice
                            autoconnectedFirmwareDevice?.isConnected = false
                            // 在已扫描的设备列表中查找该设备
                            val firmwareDevice = AtomicReference<FirmwareDeviceItem?>(
                                synchronized(firmwareDeviceList) { this@BleDeviceViewModel.firmwareDeviceList.find { it.macAddress == bleDevice.address } }
                            )
                            // A scanned item carrying a device object is preferred; otherwise the
                            // remote device built from the saved MAC is handed over. Either way
                            // the block runs on the main thread.
                            if (firmwareDevice.get() != null && firmwareDevice.get()!!.device != null) {
                                // 如果扫描到设备，使用扫描到的device对象连接
                                withContext(
                                    Dispatchers.Main,
                                    BleDeviceViewModelStartAutoConnectClosure1x1x1(this@BleDeviceViewModel, firmwareDevice)
                                )
                            } else {
                                // 如果扫描不到，尝试直接连接保存的设备
                                withContext(
                                    Dispatchers.Main,
                                    BleDeviceViewModelStartAutoConnectClosure1x1x2(this@BleDeviceViewModel, bleDevice)
                                )
                            }
                        }
                    }
                }
                delay(10000)
            }
        }
    }

    /**
     * Sends deviceLine as "1" when connected and "0" when disconnected; the map is wrapped in an
     * AtomicReference to pass into the request closure.
     */
    fun uploadDeviceState(connect: Boolean) {
        val data = AtomicReference<ParameterMap?>()
        val map = ParameterMap()
        data.set(map)
        map["deviceLine"] = if (connect) "1" else "0"
        request(
            BleDeviceViewModelUploadDeviceStateClosure(data),
            BleDeviceViewModelUploadDeviceStateClosure2,
            null,
            null,
            null,
            null,
            null,
            false,
            false,
            false
        )
    }

    private fun updateScanState(isScanning: Boolean) {}

}
