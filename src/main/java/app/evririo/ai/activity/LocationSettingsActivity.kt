/*
 * Screen that lets the user turn a stored location flag on or off. onCreate sizes the status bar
 * spacer from the system bar insets, sets the content view, then loads the "location_permission"
 * flag (true when absent) into the switch. After that it wires the listeners. Tapping the row
 * toggles the switch, and each change shows a toast, vibrates and writes the new value back under
 * the same key.
 */
package app.evririo.ai.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import app.evririo.ai.app.BaseActivity
import app.evririo.ai.obfuscated.ActivityLocationSettingsBinding
import app.evririo.ai.utils.SpUtil
import app.evririo.ai.utils.ToastUtil
import io.rong.imkit.utils.VibrationUtil

/**
 * 位置信息设置页面
 */
class LocationSettingsActivity : BaseActivity<ActivityLocationSettingsBinding>() {

    companion object {
        /**
         * Uses a plain intent with no extras, because the screen reads all its state from
         * preferences.
         */
        fun start(context: Context) {
            context.startActivity(Intent(context, LocationSettingsActivity::class.java))
        }
    }

    override fun initViewBinding(): ActivityLocationSettingsBinding {
        return ActivityLocationSettingsBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // 处理刘海时，顶部动态适配
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { v, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            // The spacer takes the top system bar height, for example 80 px under a notch and 0
            // when there is no top bar.
            binding.statusBarSpace.layoutParams.height = systemBars.top
            // Returning the insets unconsumed lets child views still receive them.
            insets
        }
        setContentView(binding.root)

        initViews()
        // Listeners are attached after the initial switch state is set, so loading the saved value
        // never shows a toast, vibrates or writes it back.
        setupListeners()
    }

    /**
     * 初始化视图
     */
    private fun initViews() {
        // 返回按钮
        binding.btnBack.setOnClickListener {
            finish()
        }

        // 初始化开关状态
        initSwitchStates()
    }

    /**
     * 初始化开关状态
     */
    private fun initSwitchStates() {
        // 从SharedPreferences读取位置权限状态，默认开启
        val locationPermissionEnabled = SpUtil.getBoolean(this, "location_permission", true)

        // 设置开关状态（不触发回调）
        binding.switchView.setChecked(locationPermissionEnabled, false)
    }

    /**
     * 设置监听器
     */
    private fun setupListeners() {
        // 定位权限开关点击事件（使用点击整个布局的方式）
        binding.locationPermissionSwitchLayout.setOnClickListener {
            // 切换开关状态
            binding.switchView.toggle()
        }

        // 开关状态变化监听器：提示、振动并保存新状态
        binding.switchView.onCheckedChangeListener = { isChecked ->
            ToastUtil.show("实时定位: " + if (isChecked) "开启" else "关闭")
            VibrationUtil.vibrateSilentModeOff(this@LocationSettingsActivity)
            saveLocationPermissionSetting(isChecked)
        }
    }

    /**
     * 请求定位权限
     */
    private fun requestLocationPermission() {
        ToastUtil.show("正在请求定位权限...")
    }

    /**
     * 保存定位权限设置
     */
    private fun saveLocationPermissionSetting(enabled: Boolean) {
        // Writes to the same key the switch reads on startup, so the switch shows this value the
        // next time the screen opens.
        SpUtil.putBoolean(this, "location_permission", enabled)
    }
}
