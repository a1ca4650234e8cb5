/*
 * Lets the user scan for a firmware device over Bluetooth LE and pick one, showing the connected
 * device and the other found devices in two separate lists. onCreate builds the views, wires the
 * clicks and adapters, then runs the permission check. That check either launches the
 * multi-permission request or asks the shared BleDeviceViewModel singleton to scan. The permission
 * callback re-enters the same check, so a scan starts only once the permissions pass. Each
 * onResume subscribes to the view model's LiveData for scan state, the connected device and the
 * found list, which drive the pulsing scan button and both adapters.
 */
package app.evririo.ai.activity

import android.Manifest
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.evririo.ai.R
import app.evririo.ai.adapter.FirmwareDeviceAdapter
import app.evririo.ai.app.BaseActivity
import app.evririo.ai.app.BleDeviceViewModel
import app.evririo.ai.dialog.BlueToothHelpDialog
import app.evririo.ai.dialog.BlueToothUnBindDialog
import app.evririo.ai.dialog.BlueToothUnDevicesDialog
import app.evririo.ai.model.FirmwareDeviceItem
import app.evririo.ai.obfuscated.AddDeviceBinding
import app.evririo.ai.utils.ToastUtil
import kotlinx.coroutines.Job

class AddDeviceActivity : BaseActivity<AddDeviceBinding>() {

    /**
     * These two fields are read only by setRecyclerData, which puts this device first and drops
     * list entries that share its MAC address.
     */
    var mconnectedFirmwareDevice: FirmwareDeviceItem? = null
    var list: MutableList<FirmwareDeviceItem> = ArrayList<FirmwareDeviceItem>()

    /**
     * Holds found devices that are not connected; its item count decides whether the space view
     * shows and, together with the other adapter, whether a timeout opens the no-devices dialog.
     */
    private lateinit var firmwareDeviceAdapter: FirmwareDeviceAdapter
    /**
     * Holds at most one entry, the device from connectedBleLiveData, and its count toggles
     * liConnectedDevices.
     */
    private lateinit var connectedDeviceAdapter: FirmwareDeviceAdapter // 已连接设备适配器


    /**
     * Null until startRippleAnimation first runs; kept so that a second start while running is
     * ignored and stopRippleAnimation can cancel it.
     */
    private var scaleAnimator: AnimatorSet? = null
    private var isAnimating = false

    // 其他成员变量
    private lateinit var job: Job

    /**
     * Array handed to the permission launcher: on API level S (31) and later the runtime scan and
     * connect permissions, below that the legacy Bluetooth pair, with fine location in both cases.
     */
    val requiredPermissions: Array<String>
        // 获取所需权限
        get() {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                return arrayOf<String>(
                    Manifest.permission.BLUETOOTH_SCAN,
                    Manifest.permission.BLUETOOTH_CONNECT,
                    Manifest.permission.ACCESS_FINE_LOCATION
                )
            } else {
                // Android 12以下版本
                return arrayOf<String>(
                    Manifest.permission.BLUETOOTH,
                    Manifest.permission.BLUETOOTH_ADMIN,
                    Manifest.permission.ACCESS_FINE_LOCATION
                )
            }
        }

    // 检查蓝牙权限
    fun hasBluetoothPermission(): Boolean {
        // On S and later only scan and connect are checked, so fine location is requested but not
        // needed to pass here; on older versions all three requested permissions must be granted.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            return ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.BLUETOOTH_SCAN
            ) == PackageManager.PERMISSION_GRANTED &&
                    ContextCompat.checkSelfPermission(
                        this,
                        Manifest.permission.BLUETOOTH_CONNECT
                    ) == PackageManager.PERMISSION_GRANTED
        } else {
            return ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.BLUETOOTH
            ) == PackageManager.PERMISSION_GRANTED &&
                    ContextCompat.checkSelfPermission(
                        this,
                        Manifest.permission.BLUETOOTH_ADMIN
                    ) == PackageManager.PERMISSION_GRANTED &&
                    ContextCompat.checkSelfPermission(
                        this,
                        Manifest.permission.ACCESS_FINE_LOCATION
                    ) == PackageManager.PERMISSION_GRANTED
        }
    }

    // 检查权限并开始扫描
    private fun checkPermissionsAndStartScan() {
        // Missing permissions send the user through the launcher instead of scanning; the
        // launcher's callback calls this method again, which then scans once the check passes.
        if (!hasBluetoothPermission()) {
            permissionLauncher.launch(this@AddDeviceActivity.requiredPermissions)
            return
        }
        // The true flag is passed through to the view model's scan; if getInstance returns null
        // the safe call skips the scan without an error.
        BleDeviceViewModel.getInstance()?.startDeviceScan(true)
    }

    // 权限请求回调
    private val permissionLauncher: ActivityResultLauncher<Array<String>> =
        registerForActivityResult(
            ActivityResultContracts.RequestMultiplePermissions()
        ) { permissions: Map<String, Boolean> ->
            if (!permissions.isEmpty()) {
                // Any single denial shows the toast and returns, so no scan starts and the request
                // is not relaunched; an empty result map skips the loop and falls through to the
                // re-check.
                for (entry in permissions.entries) {
                    if (!entry.value) {
                        ToastUtil.show("需要蓝牙权限才能扫描设备")
                        return@registerForActivityResult
                    }
                }
            }
            // Re-enters the check instead of scanning directly, so the scan only starts when
            // hasBluetoothPermission agrees with the granted result.
            checkPermissionsAndStartScan()
        }

    /**
     * Inflates the layout and looks up every required child by ID, nesting each lookup in the
     * previous one so the first missing view ends the chain. id always holds the ID tried last, so
     * the exception below names exactly the view that failed. Two lookups are only checked for
     * presence and are not passed into AddDeviceBinding.
     */
    public override fun initViewBinding(): AddDeviceBinding {
        val view = layoutInflater.inflate(R.layout.activity_add_device, null, false)
        var id = R.id.ll_open_main
        val llOpenMain = ViewBindings.findChildViewById<LinearLayout>(view, id)
        if (llOpenMain != null) {
            id = R.id.back_button
            val flBack = ViewBindings.findChildViewById<FrameLayout>(view, id)
            if (flBack != null) {
                id = R.id.fl_scan
                val flScan = ViewBindings.findChildViewById<FrameLayout>(view, id)
                if (flScan != null) {
                    id = R.id.iv_scan
                    if (ViewBindings.findChildViewById<ImageView>(view, id) != null) {
                        id = R.id.iv_rescan
                        val ivRescan = ViewBindings.findChildViewById<ImageView>(view, id)
                        if (ivRescan != null) {
                            id = R.id.li_connected_devices
                            val liConnectedDevices = ViewBindings.findChildViewById<LinearLayout>(view, id)
                            if (liConnectedDevices != null) {
                                id = R.id.rv_connected_devices
                                val rvConnectedDevices = ViewBindings.findChildViewById<RecyclerView>(view, id)
                                if (rvConnectedDevices != null) {
                                    id = R.id.rv_firmware_devices
                                    val rvFirmwareDevices = ViewBindings.findChildViewById<RecyclerView>(view, id)
                                    if (rvFirmwareDevices != null) {
                                        id = R.id.space
                                        val space = ViewBindings.findChildViewById<View>(view, id)
                                        if (space != null) {
                                            id = R.id.tv_add_device_hint
                                            if (ViewBindings.findChildViewById<TextView>(view, id) != null) {
                                                id = R.id.tv_tips
                                                val tvTips = ViewBindings.findChildViewById<TextView>(view, id)
                                                if (tvTips != null) {
                                                    id = R.id.tv_device_title
                                                    val tvTitle = ViewBindings.findChildViewById<TextView>(view, id)
                                                    if (tvTitle != null) {
                                                        id = R.id.status_bar
                                                        val statusBarView = ViewBindings.findChildViewById<View>(view, id)
                                                        if (statusBarView != null) {
                                                            // The root view is cast to LinearLayout, so the
                                                            // layout's root must be one or this line throws.
                                                            return AddDeviceBinding(
                                                                view as LinearLayout, llOpenMain, flBack, flScan,
                                                                ivRescan, liConnectedDevices, rvConnectedDevices,
                                                                rvFirmwareDevices, space, tvTips, tvTitle,
                                                                statusBarView
                                                            )
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; getResourceName turns the failing id into its
        // resource name for the message.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }


    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Sets statusBarView's height to the top system-bar inset so the content starts below the
        // status bar; the insets are returned as received, so they still pass on to other views.
        ViewCompat.setOnApplyWindowInsetsListener(binding.getRoot(),
            OnApplyWindowInsetsListener { v: View?, insets: WindowInsetsCompat? ->
                val systemBars = insets!!.getInsets(WindowInsetsCompat.Type.systemBars())
                binding.statusBarView!!.getLayoutParams().height = systemBars.top

                insets
            })
        setContentView(binding.getRoot())
        initViews()
        setupListeners()
        setupRecyclerViews()
        // Runs after setupRecyclerViews, because both adapters are lateinit and the timeout
        // observer and the onResume observers read them.
        checkPermissionsAndStartScan() // 开始扫描
    }

    private fun initViews() {
        binding.flBack!!.setOnClickListener(View.OnClickListener { view: View? -> onBackClick(view) })
        updateDeviceTypeUI()
    }

    // 返回点击
    private fun onBackClick(view: View?) {
        finish()
    }

    private fun setupListeners() {
        // The scan button and the rescan icon both re-run the same permission-checked scan; the
        // open-main row leaves this screen.
        binding.flScan!!.setOnClickListener(View.OnClickListener { view: View? -> onScanClick(view) })
        binding.ivRescan!!.setOnClickListener(View.OnClickListener { view: View? -> onRescanClick(view) })
        binding.llOpenMain!!.setOnClickListener(View.OnClickListener { view: View? -> onOpenMainClick(view) })
    }

    // 开始扫描点击
    private fun onScanClick(view: View?) {
        checkPermissionsAndStartScan()
    }

    // 重新扫描点击
    private fun onRescanClick(view: View?) {
        checkPermissionsAndStartScan()
    }

    // 打开主页点击
    private fun onOpenMainClick(view: View?) {
        // Opens MainActivity with target_fragment set to 2, then finishes, so this screen is not
        // left behind on the back stack.
        val intent = Intent(this, MainActivity::class.java)
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
        intent.putExtra("target_fragment", 2)
        startActivity(intent)
        finish()
    }

    /**
     * Builds both adapters with one shared click handler, so what a tap does depends on the item's
     * isConnected flag, not on which list the item sits in.
     */
    private fun setupRecyclerViews() {
        // 1. 设置可连接设备适配器
        firmwareDeviceAdapter = FirmwareDeviceAdapter()
        // 2. 设置已连接设备适配器
        connectedDeviceAdapter = FirmwareDeviceAdapter()

        // 为两个适配器设置统一的点击事件
        val clickListener: (FirmwareDeviceItem) -> Unit = { device: FirmwareDeviceItem ->
            if (device.isConnected) { // 已连接设备点击→显示断开弹窗
                showUnbindDialog(device)
            } else { // 可连接设备点击→连接设备
                // Hands the device to the view model to connect; neither list is touched here,
                // they change only when the view model's LiveData next reports.
                BleDeviceViewModel.getInstance()?.connectToFirmwareDevice(device, true)
            }
        }
        connectedDeviceAdapter.setOnItemClickListener(clickListener)
        firmwareDeviceAdapter.setOnItemClickListener(clickListener)

        // 3. 配置可连接设备RecyclerView
        binding.rvFirmwareDevices!!.setLayoutManager(LinearLayoutManager(this))
        binding.rvFirmwareDevices.setAdapter(firmwareDeviceAdapter)

        // 4. 配置已连接设备RecyclerView
        binding.rvConnectedDevices!!.setLayoutManager(LinearLayoutManager(this))
        binding.rvConnectedDevices.setAdapter(connectedDeviceAdapter)

        // 5. 超时回调：无设备时显示弹窗
        BleDeviceViewModel.getInstance()?.connectTimeOutLiveData
            ?.observe(this) { isTimeOut: Boolean? ->
                if (isTimeOut as Boolean && firmwareDeviceAdapter.getItemCount() == 0 && connectedDeviceAdapter.getItemCount() == 0) {
                    // Shows the dialog only when a timeout is reported and both lists are still
                    // empty, so a timeout after any device was found is ignored.
                    showNoDevicesDialog()
                }
            }
    }

    // 显示蓝牙帮助弹窗
    private fun showBlueToothHelpDialog() {
        val dialog = BlueToothHelpDialog(this, true)
        dialog.show()
    }

    // 显示无设备弹窗
    private fun showNoDevicesDialog() {
        val dialog = BlueToothUnDevicesDialog(this, true)
        // Retry dismisses and re-runs the permission-checked scan; help dismisses and swaps this
        // dialog for the help dialog.
        dialog.setOnRetryClickListener(View.OnClickListener { v: View? ->
            dialog.dismiss()
            checkPermissionsAndStartScan()
        })
        dialog.setHelpClickListener(View.OnClickListener { v: View? ->
            dialog.dismiss()
            showBlueToothHelpDialog()
        })
        dialog.show()
    }

    // 显示解绑弹窗
    private fun showUnbindDialog(device: FirmwareDeviceItem?) {
        if (device == null) return
        val dialog = BlueToothUnBindDialog(this, false)
        // Confirming clears the saved connection, marks the item disconnected, disconnects and
        // restarts scanning with false passed through. Only firmwareDeviceAdapter is refreshed
        // here; the connected list changes through its connectedBleLiveData observer.
        dialog.setOnClickListener(View.OnClickListener { view: View? ->
            BleDeviceViewModel.getInstance()?.saveConnectedBle(null)
            // With isConnected false on this shared item, a later tap on it takes the connect
            // branch of the click handler instead of reopening this dialog.
            device.isConnected = false
            BleDeviceViewModel.getInstance()?.disconnect()

            BleDeviceViewModel.getInstance()?.startDeviceScan(false)
            firmwareDeviceAdapter.notifyDataSetChanged()
            ToastUtil.show("已断开固件设备连接")
        }) // 确认解绑→断开连接
        dialog.show()
    }

    // 开始波纹动画
    private fun startRippleAnimation() {
        // Stops a second infinite AnimatorSet from being stacked on the same view while one is
        // already running.
        if (scaleAnimator != null && scaleAnimator!!.isRunning()) {
            return
        }

        isAnimating = true

        // Each axis runs 1.0 to 0.8 and back to 1.0 over 1500 ms and restarts forever, so the
        // button pulses until stopRippleAnimation cancels it.
        val scaleX = ObjectAnimator.ofFloat(binding.flScan, "scaleX", 1.0f, 0.8f, 1.0f)
        scaleX.setDuration(1500)
        scaleX.setInterpolator(AccelerateDecelerateInterpolator())
        scaleX.setRepeatCount(ValueAnimator.INFINITE)
        scaleX.setRepeatMode(ValueAnimator.RESTART)

        val scaleY = ObjectAnimator.ofFloat(binding.flScan, "scaleY", 1.0f, 0.8f, 1.0f)
        scaleY.setDuration(1500)
        scaleY.setInterpolator(AccelerateDecelerateInterpolator())
        scaleY.setRepeatCount(ValueAnimator.INFINITE)
        scaleY.setRepeatMode(ValueAnimator.RESTART)

        scaleAnimator = AnimatorSet()
        scaleAnimator!!.playTogether(scaleX, scaleY)
        scaleAnimator!!.start()
    }

    // 停止波纹动画
    private fun stopRippleAnimation() {
        isAnimating = false
        scaleAnimator?.cancel()
        // Cancel leaves the view at its mid-cycle scale, for example 0.9, so both axes are set
        // back to 1.0 by hand.
        binding.flScan!!.setScaleX(1.0f)
        binding.flScan.setScaleY(1.0f)
    }

    // 更新已连接设备UI
    private fun updateConnectedDevicesUI() {
        // 扫描状态变化时切换波纹动画
        BleDeviceViewModel.getInstance()?.scanStateLiveData
            ?.observe(this) { scanning: Boolean? ->
                if (scanning as Boolean) startRippleAnimation()
                else stopRippleAnimation()
            }

        // Above, scanStateLiveData starts the ripple while scanning and stops it otherwise. Here,
        // the connected list becomes a one-item list only when the reported device is non-null and
        // connected, and is emptied otherwise.
        BleDeviceViewModel.getInstance()?.connectedBleLiveData
            ?.observe(this) { device ->
                // 更新已连接设备列表
                if (device != null && device.isConnected) {
                    connectedDeviceAdapter.updateDeviceList(listOf(device))
                } else {
                    connectedDeviceAdapter.updateDeviceList(emptyList())
                }
                // The connected section is shown only while its adapter holds a device, and is
                // removed from layout otherwise.
                binding.liConnectedDevices!!.setVisibility(if ((connectedDeviceAdapter.getItemCount() != 0)) View.VISIBLE else View.GONE)
            }

        // 监听固件设备列表变化
        BleDeviceViewModel.getInstance()?.bleListLiveData
            ?.observe(this) { devices ->
                val unconnectedDevices =
                    (devices ?: emptyList<FirmwareDeviceItem>())
                        .filter { device -> !device.isConnected }

                // 在UI线程更新列表
                firmwareDeviceAdapter.updateDeviceList(unconnectedDevices)
                // The list is built by dropping connected devices from the report, so a device
                // never shows in both lists, and a null report counts as empty; the space view
                // shows only when nothing unconnected is left.
                binding.space!!.setVisibility(if ((firmwareDeviceAdapter.getItemCount() == 0)) View.VISIBLE else View.GONE)
            }
    }

    // 更新设备类型UI
    private fun updateDeviceTypeUI() {
        binding.tvTitle!!.setText("搜索设备")
        binding.tvTips!!.setText("1.请打开手机蓝牙\n2.请确保设备已开机并处于广播状态")
    }

    public override fun onDestroy() {
        super.onDestroy()
        // Cancels the infinite animator and resets flScan's scale when the activity is destroyed.
        stopRippleAnimation()
    }

    public override fun onResume() {
        super.onResume()
        // Registers the scan-state, connected-device and device-list observers each time the
        // activity resumes, with this activity as their lifecycle owner.
        updateConnectedDevicesUI()
    }

    override fun onPause() {
        super.onPause()
        // Removes the observers registered in onResume so they are added again only once.
        BleDeviceViewModel.getInstance()?.scanStateLiveData?.removeObservers(this)
        BleDeviceViewModel.getInstance()?.connectedBleLiveData?.removeObservers(this)
        BleDeviceViewModel.getInstance()?.bleListLiveData?.removeObservers(this)
    }

    /**
     * Builds the firmware list from mconnectedFirmwareDevice and list: the connected device comes
     * first and any list entry with the same MAC address is dropped. For example, connected A plus
     * list [A', B] with A' sharing A's MAC gives [A, B]; with no connected device the list is
     * copied as is.
     */
    fun setRecyclerData() {
        val finalList = mutableListOf<FirmwareDeviceItem>()
        if (mconnectedFirmwareDevice != null) {
            finalList.add(mconnectedFirmwareDevice!!)
        }

        if (!list.isNullOrEmpty()) {
            if (mconnectedFirmwareDevice != null) {
                finalList.addAll(
                    list.filter {
                        it.macAddress != mconnectedFirmwareDevice!!.macAddress
                    }
                )
            } else {
                finalList.addAll(list)
            }
        }

        firmwareDeviceAdapter.updateDeviceList(finalList)

        binding.space.visibility =
            if (firmwareDeviceAdapter.itemCount == 0) View.VISIBLE else View.GONE
    }

    companion object {
        /**
         * Posts false to connectTimeOutLiveData before launching, so a timeout value left from an
         * earlier visit is replaced before the timeout observer reads it.
         */
        fun start(context: Context) {
            //每次进出配网页面，如果ble管理类有发送超时消息，去掉
            val bleDeviceViewModel = BleDeviceViewModel.getInstance()
            bleDeviceViewModel?.connectTimeOutLiveData?.postValue(false)

            context.startActivity(Intent(context, AddDeviceActivity::class.java))
        }
    }
}
