/*
 * Shows a list of developer and debug entries and sends each tap either to another screen or to a
 * dialog. onCreate inflates the view binding, wires the back button, attaches the adapter to the
 * RecyclerView and then fills it with items from DeveloperMenuItem.createDeveloperMenuData. Taps
 * reach handleMenuItemClick through the callback handed to the adapter, which matches on the
 * item's id string. Each dialog keeps its selection in a local variable of its own method, so
 * nothing carries over from one opening of a dialog to the next.
 */
package app.evririo.ai.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import app.evririo.ai.adapter.DeveloperMenuAdapter
import app.evririo.ai.model.DeveloperMenuItem
import app.evririo.ai.obfuscated.ActivityDeveloperBinding
import app.evririo.ai.utils.ToastUtil
import app.evririo.ai.wegiht.RippleWrapperUsageExample

/**
 * 开发者选项页面
 * 包含各种开发和调试工具的入口
 */
class DeveloperActivity : AppCompatActivity() {
    
    /**
     * Both lateinit fields are assigned in onCreate; reading either one before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: ActivityDeveloperBinding
    private lateinit var developerAdapter: DeveloperMenuAdapter
    
    companion object {
        /**
         * Builds a plain explicit Intent for this screen with no extras, so callers pass nothing
         * but a Context.
         */
        fun start(context: Context) {
            context.startActivity(Intent(context, DeveloperActivity::class.java))
        }
    }
    
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        
        binding = ActivityDeveloperBinding.inflate(layoutInflater)
        setContentView(binding.root)
        
        // The adapter must exist before loadData submits its list, so setupRecyclerView has to run
        // before loadData.
        initViews()
        setupRecyclerView()
        loadData()
    }
    
    private fun initViews() {
        binding.ivBack.setOnClickListener {
            finish()
        }
    }
    
    private fun setupRecyclerView() {
        // The click lambda forwards each tapped item to handleMenuItemClick, so the adapter itself
        // needs no knowledge of what each entry opens.
        developerAdapter = DeveloperMenuAdapter { menuItem ->
            handleMenuItemClick(menuItem)
        }
        
        binding.rvDeveloperMenu.apply {
            layoutManager = LinearLayoutManager(this@DeveloperActivity)
            adapter = developerAdapter
        }
    }
    
    private fun loadData() {
        val menuItems = DeveloperMenuItem.createDeveloperMenuData()
        developerAdapter.submitList(menuItems)
    }
    
    /**
     * Matches on the exact id string. An id with no branch here falls through the when and the tap
     * does nothing. For example, "debug_clear_cache" opens the cache dialog, but an item added to
     * the menu data without a matching branch is silently ignored.
     */
    private fun handleMenuItemClick(item: DeveloperMenuItem) {
        when (item.id) {
            // 页面入口类
            "demo_contact_selection" -> ContactSelectionActivity.start(this, true)
            "demo_contact_list" -> ContactListActivity.start(this, true)
            "demo_walkie_talkie_chat" -> WalkieTalkieActivity.start(this, "小明", "", "")
            "demo_add_friend" -> AddFriendActivity.start(this)
            "demo_login_api" -> LoginDemoActivity.start(this)
            "demo_vibration_test" -> VibrationTestActivity.start(this)
            "demo_search_user" -> SearchUserActivity.start(this)
            "demo_search_user_test" -> SearchUserTestActivity.start(this)
            "demo_eventbus" -> startActivity(Intent(this, EventBusDemoActivity::class.java))
            "demo_custom_switch" -> CustomSwitchDemoActivity.start(this)
            "demo_custom_imageview" -> startActivity(Intent(this, CustomImageViewDemoActivity::class.java))
            "demo_network" -> startActivity(Intent(this, NetworkDemoActivity::class.java))
            "demo_add_menu" -> startActivity(Intent(this, AddMenuDemoActivity::class.java))
            "demo_walkie_talkie_popup" -> WalkieTalkiePopupDemoActivity.start(this)
            "demo_auto_speech" -> startActivity(Intent(this, AutoSpeechDemoActivity::class.java))
            "demo_ripple_wrapper" -> startActivity(Intent(this, RippleWrapperUsageExample::class.java))
            "demo_qr_scan" -> QRScanActivity.start(this)
            
            // API端点设置
            "settings_api_endpoint" -> showApiEndpointDialog()
            
            "demo_login" -> startActivity(Intent(this, LoginActivity::class.java))
            "debug_show_info" -> { showAppInfo() }
            "debug_clear_cache" -> { showClearCacheDialog() }
            "settings_log_level" -> { showLogLevelDialog() }
            "settings_mock_data" -> { showMockDataDialog() }
            "debug_test_crash" -> { showTestCrashDialog() }
            
        }
    }
    
    private fun showApiEndpointDialog() {
        val endpoints = arrayOf(
            "生产环境",
            "测试环境", 
            "开发环境"
        )
        
        // Holds the checked row while the dialog is open. The single-choice listener updates it
        // and the positive button reads it, so confirming without touching the list uses index 0,
        // the first entry.
        var selectedIndex = 0
        
        AlertDialog.Builder(this)
            .setTitle("API端点设置")
            .setSingleChoiceItems(endpoints, selectedIndex) { _, which ->
                selectedIndex = which
            }
            .setPositiveButton("确定") { _, _ ->
                ToastUtil.showLong("已切换到：${endpoints[selectedIndex]}")
            }
            .setNegativeButton("取消", null)
            .show()
    }
    
    private fun showAppInfo() {
        // The text is built each time the dialog opens, and trimIndent removes the shared leading
        // spaces so each line starts at its label.
        val info = """
            应用版本: ${packageManager.getPackageInfo(packageName, 0).versionName}
            版本代码: ${packageManager.getPackageInfo(packageName, 0).versionCode}
            设备型号: ${android.os.Build.MODEL}
            Android版本: ${android.os.Build.VERSION.RELEASE}
            API级别: ${android.os.Build.VERSION.SDK_INT}
        """.trimIndent()
        
        AlertDialog.Builder(this)
            .setTitle("应用信息")
            .setMessage(info)
            .setPositiveButton("确定", null)
            .show()
    }
    
    private fun showClearCacheDialog() {
        AlertDialog.Builder(this)
            .setTitle("清除缓存")
            .setMessage("确定要清除应用缓存吗？")
            .setPositiveButton("确定") { _, _ ->
                try {
                    // 清除应用缓存
                    val cleared = cacheDir.deleteRecursively()
                    
                    ToastUtil.showLong(if (cleared) "缓存清除成功" else "缓存清除失败")
                } catch (e: Exception) {
                    // An exception thrown during deletion, such as a SecurityException, is caught
                    // here and shown in a toast rather than ending the screen.
                    ToastUtil.showLong("缓存清除失败：${e.message}")
                }
            }
            .setNegativeButton("取消", null)
            .show()
    }
    
    private fun showLogLevelDialog() {
        val logLevels = arrayOf("VERBOSE", "DEBUG", "INFO", "WARN", "ERROR")
        // Index 2 is "INFO" in logLevels, so the dialog opens with INFO checked, and confirming
        // without a change reports INFO.
        var selectedLevel = 2 // 默认INFO
        
        AlertDialog.Builder(this)
            .setTitle("日志级别")
            .setSingleChoiceItems(logLevels, selectedLevel) { _, which ->
                selectedLevel = which
            }
            .setPositiveButton("确定") { _, _ ->
                ToastUtil.showLong("日志级别设置为：${logLevels[selectedLevel]}")
            }
            .setNegativeButton("取消", null)
            .show()
    }
    
    private fun showMockDataDialog() {
        // Both the positive and negative buttons show a toast. "取消" is the neutral button and
        // closes the dialog without showing one.
        AlertDialog.Builder(this)
            .setTitle("模拟数据")
            .setMessage("是否开启模拟数据模式？")
            .setPositiveButton("开启") { _, _ ->
                ToastUtil.showLong("模拟数据模式已开启")
            }
            .setNegativeButton("关闭") { _, _ ->
                ToastUtil.showLong("模拟数据模式已关闭")
            }
            .setNeutralButton("取消", null)
            .show()
    }
    
    private fun showTestCrashDialog() {
        // The exception is thrown inside the button's click callback on the main thread. Nothing
        // here catches it, so it reaches the process's uncaught-exception handling.
        AlertDialog.Builder(this)
            .setTitle("测试崩溃")
            .setMessage("这将导致应用崩溃，用于测试崩溃处理机制。确定继续？")
            .setPositiveButton("确定") { _, _ ->
                // 故意抛出异常
                throw RuntimeException("开发者测试崩溃")
            }
            .setNegativeButton("取消", null)
            .show()
    }
}
