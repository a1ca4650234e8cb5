/*
 * Hosts four tab pages in one container and switches among them by showing one page and hiding the
 * others, so each page keeps its state. onCreate either adds the four pages, all hidden, on first
 * creation or looks them up by tag after a restore. It then shows tab 0, wires the bottom menu and
 * starts the permission flow. That flow is a chain: once notification permission is granted, the
 * background talk service is restarted and the overlay-window permission is asked for next.
 * Intents delivered later can jump to a tab or open a walkie-talkie screen, and scan results
 * returned to onActivityResult may send a friend request.
 */
package app.evririo.ai.activity

import android.content.Intent
import android.content.res.Resources
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import app.evririo.ai.R
import app.evririo.ai.api.FriendApi
import app.evririo.ai.app.BaseActivity
import app.evririo.ai.app.MyConversationListViewModel
import app.evririo.ai.app.TalkService
import app.evririo.ai.app.showAndSetWidth
import app.evririo.ai.home.fragment.AccessoriesFragment
import app.evririo.ai.home.fragment.LocationFragment
import app.evririo.ai.home.fragment.MineFragment
import app.evririo.ai.home.fragment.SpeechFragment
import app.evririo.ai.model.AddFriendResponse
import app.evririo.ai.network.NetworkCallback
import app.evririo.ai.obfuscated.ActivityMainBinding
import app.evririo.ai.obfuscated.NotificationPermissionChecker
import app.evririo.ai.obfuscated.Permission
import app.evririo.ai.obfuscated.PermissionRequest
import app.evririo.ai.obfuscated.PermissionUtils
import app.evririo.ai.ui.BottomMenu
import app.evririo.ai.utils.ToastUtil
import app.evririo.ai.utils.VolcRtcManager
import app.evririo.ai.utils.thread.CommonThreadPool
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import me.jessyan.autosize.AutoSizeCompat

/**
 * 主页面Activity
 * 包含4个Tab页面：言语、定位、配件、我的
 */
class MainActivity : BaseActivity<ActivityMainBinding>() {

    /**
     * 基础权限
     */
    var basePermissions: List<Permission> =  mutableListOf<Permission>().apply {
        // The list holds exactly one permission, the notification permission, and
        // requestPermissions checks and requests this list as a whole.
        add(
            NotificationPermissionChecker.notificationPermission()
        )
    }
    // Back press counter: first press shows a hint, second press moves the task to back
    private var backButtonCount = 0
    
    /**
     * -1 matches no tab, so the first updateFragment call always commits a transaction. After that
     * it holds the index of the tab last switched to, from 0 to 3.
     */
    private var currentIndex = -1

    /** 请求码 */
    private val PERMISSION_REQUEST_RECORD_AUDIO = 1001
    
    // Fragment实例
    private lateinit var speechFragment: SpeechFragment
    /**
     * Each of these fields is assigned in both branches of onCreate before updateFragment reads
     * them. Reading one earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var locationFragment: LocationFragment
    private lateinit var accessoriesFragment: AccessoriesFragment
    private lateinit var mineFragment: MineFragment
    
    override fun initViewBinding(): ActivityMainBinding {
        return ActivityMainBinding.inflate(layoutInflater)
    }
    /**
     * Each call re-applies the density conversion to the base resources, using a 375 design width,
     * before returning them, so every resource lookup gets the adapted metrics.
     */
    override fun getResources(): Resources {
        AutoSizeCompat.autoConvertDensity2(super.getResources(), 375f, true)
        return super.getResources()
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        
        // Only create fragments if savedInstanceState is null (first time)
        // If savedInstanceState is not null, fragments are automatically restored by the system
        if (savedInstanceState == null) {
            // Initialize Fragments only on first creation
            speechFragment = SpeechFragment()
            locationFragment = LocationFragment()
            accessoriesFragment = AccessoriesFragment()
            mineFragment = MineFragment()
            
            // Add all fragments to the container (only on first creation)
            supportFragmentManager.beginTransaction().apply {
                add(R.id.frame_layout, speechFragment, "speechFragment")
                add(R.id.frame_layout, locationFragment, "locationFragment")
                add(R.id.frame_layout, accessoriesFragment, "accessoriesFragment")
                add(R.id.frame_layout, mineFragment, "mineFragment")
                // All four pages are hidden in the same transaction that adds them, so none is
                // visible until updateFragment(0) shows one.
                hide(speechFragment)
                hide(locationFragment)
                hide(accessoriesFragment)
                hide(mineFragment)
            }.commit()
        } else {
            // When restoring after process death, retrieve fragments by tag
            speechFragment = supportFragmentManager.findFragmentByTag("speechFragment") as SpeechFragment
            locationFragment = supportFragmentManager.findFragmentByTag("locationFragment") as LocationFragment
            accessoriesFragment = supportFragmentManager.findFragmentByTag("accessoriesFragment") as AccessoriesFragment
            mineFragment = supportFragmentManager.findFragmentByTag("mineFragment") as MineFragment
        }
        
        // Show default fragment (Tab 0)
        updateFragment(0)
        
        // Listeners are set after the first tab is shown. This is fine because updateFragment(0)
        // above sets the menu index itself and does not need them.
        initListener()
        
        // 请求通知权限
        requestPermissions()
    }
    
    /**
     * Handle new intent when activity is already running
     * This is called when the activity is reused (not recreated) by another Activity
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Only intents delivered to an already running instance reach this path. onCreate does not
        // read its launch intent for navigation.
        handleFragmentNavigation(intent)
    }
    
    /**
     * Handle fragment navigation based on intent extras
     * Called from onNewIntent()
     */
    private fun handleFragmentNavigation(intent: Intent?) {
        // Extract fragment index from intent
        val fragmentIndex = intent?.getIntExtra("target_fragment", -1) ?: -1
        // Missing extras become -1 and an empty string, which fail both checks below, so a plain
        // intent leaves the current tab unchanged.
        val contactId = intent?.getStringExtra("contactId") ?: ""
        // Switch to the accessories tab when a target fragment is requested
        if (fragmentIndex >= 0) {
            // Any non-negative value selects tab 2, and the value itself does not pick the tab.
            // For example, target_fragment=0 and target_fragment=3 both open index 2.
            updateFragment(2)
        }
        // When both extras are present, this check runs second, so tab 0 replaces the tab-2 switch
        // above before the walkie-talkie screen opens.
        if (contactId.isNotEmpty()) {
            updateFragment(0)
            // The three middle arguments are empty strings, and the group flag defaults to false
            // when the extra is absent.
            WalkieTalkieActivity.start(this, contactId, "", "", "",intent?.getBooleanExtra("isGroup", false)?:false)
        }
    }
    
    override fun onResume() {
        // The shared conversation-list view model is taken from getInstance and forced non-null,
        // so a null instance throws here on every resume.
        super.onResume()
        // Refresh conversation list when MainActivity resumes
        // This ensures the list is up-to-date when user returns from other activities
        MyConversationListViewModel.getInstance()!!.onResume()
    }

    override fun onBackPressed() {
        // Once a first press has been counted, the next press sends the whole task to the
        // background instead of finishing the activity, so the activity stays alive.
        if (backButtonCount >= 1) {
            moveTaskToBack(true)
            return
        }
        Toast.makeText(this, R.string.main_press_back_again, Toast.LENGTH_SHORT).show()
        // Each press that shows the toast schedules its own reset. For example, a press at 0 s
        // sets the count to 1 and a press at 1.5 s moves the task back, while a press at 2.5 s
        // sees 0 again and shows the toast anew.
        backButtonCount++
        // Reset the counter if the second press does not come within 2 seconds
        CommonThreadPool.runOnUiDelay({ backButtonCount = 0 }, 2000L)
    }
    
    /**
     * The indices passed here match the when branches in updateFragment: 0 speech, 1 location, 2
     * accessories, 3 mine.
     */
    private fun initListener() {
        // 底部菜单监听
        binding.bottomMenu.speechListener = View.OnClickListener { updateFragment(0) }

        binding.bottomMenu.locationListener = View.OnClickListener { updateFragment(1) }

        binding.bottomMenu.accessoriesListener = View.OnClickListener { updateFragment(2) }

        binding.bottomMenu.mineListener = View.OnClickListener { updateFragment(3) }
        
        // 中间按钮长按监听（用于语音对讲）
        binding.bottomMenu.middleSpeechRecordingListener = object : BottomMenu.MiddleSpeechRecordingListener {
            // rtcVideo is nullable. When it is null, capture start is skipped but the overlay is
            // still shown.
            override fun onRecordingStart() {
                // 开始采集音频
                VolcRtcManager.rtcVideo?.startAudioCapture()
                // 显示全局弹框

                showGlobalMiddleSpeech(true)
            }
            
            // Stop mirrors start: capture stops if rtcVideo exists, and the overlay is hidden in
            // either case.
            override fun onRecordingStop() {
                // 停止采集音频
                VolcRtcManager.rtcVideo?.stopAudioCapture()
                // 隐藏全局弹框
                showGlobalMiddleSpeech(false)
            }
        }
    }

    /**
     * If permission is already granted, the method restarts the service and moves straight on to
     * the overlay check. Otherwise an explanatory dialog appears first, and the system request
     * starts only when the user confirms.
     */
    fun requestPermissions(){
        if (PermissionUtils.isGranted(this,basePermissions)) {
            //开启后台服务
            TalkService.restartService()
            requestSystemAlertWindowPermission()
            return
        }else{
            val settingsDialog = AlertDialog.Builder(this)
                .setTitle("权限")
                .setMessage("请允许通知权限？")
                .setPositiveButton("确定") { _, _ ->
                    val permissionRequest = PermissionRequest(this@MainActivity)
                    permissionRequest.permissions(basePermissions)
                    // Success means any entry was granted. Because the list holds one permission,
                    // a non-empty granted list means notifications are allowed.
                    permissionRequest.request { grantedList, deniedList ->
                        if (grantedList.isNotEmpty()){
                            //开启后台服务
                            TalkService.restartService()
                            // The overlay request is chained only on success. A denial that is not
                            // permanent, or a cancel in the dialog, ends the flow without asking
                            // for the overlay.
                            requestSystemAlertWindowPermission()
                        }else{
                            // 检查用户是否点了「勾选不再提醒」
                            if (PermissionRequest.isPermanentlyDenied(this@MainActivity, deniedList)) {
                                // 引导去设置
                                PermissionRequest.startPermissionPageForResult(this@MainActivity, deniedList) { pageGrantedList, _ ->
                                    MainActivityRequestPermissionsDialogClosure1x1x1x1(pageGrantedList, this@MainActivity)()
                                }
                            }

                        }
                    }
                }
                .setNegativeButton("取消") { dialog, _ ->
                    dialog.dismiss()
                }
                .create()

            // Button colours are set in the show listener because the dialog's buttons exist only
            // once it has been shown; apple and banana are the positive and negative buttons.
            settingsDialog.setOnShowListener {
                val apple = settingsDialog.getButton(android.app.AlertDialog.BUTTON_POSITIVE)
                apple?.setTextColor(ContextCompat.getColor(this, android.R.color.black))
                val banana = settingsDialog.getButton(android.app.AlertDialog.BUTTON_NEGATIVE)
                banana?.setTextColor(ContextCompat.getColor(this, android.R.color.black))

            }
            settingsDialog.showAndSetWidth()
        }
    }

    fun requestSystemAlertWindowPermission() {
        // This local list shadows the class field of the same name, so the check below covers only
        // the overlay permission.
        var basePermissions: List<Permission> = mutableListOf<Permission>().apply {
            add(NotificationPermissionChecker.systemAlertWindowPermission())
        }
        // 检查权限
        if(PermissionUtils.isGranted(this,basePermissions)){
            // If the overlay permission is already granted, no dialog appears, and the chain
            // started in requestPermissions ends here.
            return
        }

        AlertDialog.Builder(this)
            .setTitle("权限")
            .setMessage("请允许悬浮窗权限，才能在后台弹出sos消息弹窗")
            .setPositiveButton("确定") { _, _ ->
                val permissionRequest = PermissionRequest(this@MainActivity)
                permissionRequest.permissions(mutableListOf(NotificationPermissionChecker.systemAlertWindowPermission()))
                // The granted list is ignored here. Only a permanent denial leads to the settings
                // page, and unlike the notification flow, nothing runs when that page returns.
                permissionRequest.request { _, deniedList ->
                    // 检查用户是否点了「勾选不再提醒」
                    if (PermissionRequest.isPermanentlyDenied(this@MainActivity, deniedList)) {
                        // 引导去设置
                        PermissionRequest.startPermissionPage(this@MainActivity, deniedList)
                    }
                }
            }
            .setNegativeButton("取消") { dialog, _ ->
                dialog.dismiss()
            }
            .create().apply {
                // This is the same colouring as in requestPermissions, done inside apply so that
                // the created dialog can be shown directly.
                setOnShowListener {
                    getButton(AlertDialog.BUTTON_POSITIVE)?.setTextColor(ContextCompat.getColor(this@MainActivity, android.R.color.black))
                    getButton(AlertDialog.BUTTON_NEGATIVE)?.setTextColor(ContextCompat.getColor(this@MainActivity, android.R.color.black))
                }
            }
            .showAndSetWidth()
    }

    /**
     * 显示/隐藏全局中间按钮弹框
     */
    private fun showGlobalMiddleSpeech(isRecording: Boolean) {
        // Both views belong to the activity layout, so the overlay appears above whichever tab is
        // current.
        val globalMiddleSpeechLayout = binding.llMiddleSpeechContainer
        val globalMiddleSpeechText = binding.tvMiddleSpeechGlobal
        
        if (isRecording) {
            globalMiddleSpeechText.text = "你正在说话"
            globalMiddleSpeechLayout.visibility = View.VISIBLE
        } else {
            globalMiddleSpeechText.text = "按住说话"
            globalMiddleSpeechLayout.visibility = View.GONE
        }
    }

    /**
     * The menu highlight is updated on every call, even a repeated one, but a transaction is
     * committed only when the index changes. An index outside 0–3 updates the menu but leaves the
     * pages unchanged, and the unused transaction is dropped.
     */
    fun updateFragment(index: Int) {
        binding.bottomMenu.setCurrentIndex(index)
        binding.bottomMenu.updateUI()
        // Show/hide fragments instead of replacing to preserve state
        val transaction = supportFragmentManager.beginTransaction()

        when (index) {
            0 -> {
                if (currentIndex != index) {
                    // commitAllowingStateLoss lets the switch happen even after
                    // onSaveInstanceState, for example from onNewIntent. The cost is that this
                    // show/hide may be missing from the saved state.
                    transaction.show(speechFragment)
                        .hide(locationFragment)
                        .hide(accessoriesFragment)
                        .hide(mineFragment)
                        .commitAllowingStateLoss()
                    // currentIndex is set as soon as the commit is queued. The commit itself runs
                    // asynchronously, so currentIndex can briefly lead the visible page.
                    currentIndex = index
                }
            }

            1 -> {
                if (currentIndex != index) {
                    transaction.hide(speechFragment)
                        .show(locationFragment)
                        .hide(accessoriesFragment)
                        .hide(mineFragment)
                        .commitAllowingStateLoss()
                    currentIndex = index
                }
            }

            2 -> {
                // Each branch follows the same pattern: show one page, hide the other three, then
                // record the index to suppress repeat commits.
                if (currentIndex != index) {
                    transaction.hide(speechFragment)
                        .hide(locationFragment)
                        .show(accessoriesFragment)
                        .hide(mineFragment)
                        .commitAllowingStateLoss()
                    currentIndex = index
                }
            }

            3 -> {
                if (currentIndex != index) {
                    transaction.hide(speechFragment)
                        .hide(locationFragment)
                        .hide(accessoriesFragment)
                        .show(mineFragment)
                        .commitAllowingStateLoss()
                    currentIndex = index
                }
            }
        }
    }

    /**
     * onActivityResult
     * 处理扫码结果
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        
        // Only this request code with RESULT_OK is handled. Cancelled or other results are
        // ignored, and an empty or missing scan_result does nothing.
        if (requestCode == PERMISSION_REQUEST_RECORD_AUDIO && resultCode == RESULT_OK) {
            val scanResult = data?.getStringExtra("scan_result")
            if (!scanResult.isNullOrEmpty()) {
                handleScanResult(scanResult)
            }
        }
    }
    
    /**
     * 处理扫码结果
     * @param result 扫码返回的内容
     */
    private fun handleScanResult(result: String) {
        // Results are split into three cases by prefix: user links trigger a friend request, while
        // web links and all other content only show a toast.
        if (result.startsWith("cs://user/")) {
            val userId = result.substringAfter("cs://user/").substringBefore("\n")
            FriendApi.addFriend(userId,2,object : NetworkCallback<AddFriendResponse>{
                override fun onSuccess(data: AddFriendResponse) {
                    if (data.isSuccess()){
                        // On success, the follow-up runs on the main dispatcher inside
                        // lifecycleScope, so it is cancelled if the activity is destroyed first.
                        lifecycleScope.launch(Dispatchers.Main, block = MainActivityHandleScanResultOnSuccessClosure1x1(this@MainActivity))
                    }else{
                        // The message is interpolated, so a null errorMsg shows as the text
                        // "null".
                        ToastUtil.show("${data.errorMsg}")
                    }
                }

                override fun onError(code: Int, message: String, throwable: Throwable?) {
                    // Failures show the server or network message after a fixed prefix, and the
                    // scan is not retried.
                    ToastUtil.show("添加好友失败：${message}")
                }

            })
        }else if (result.startsWith("http://") || result.startsWith("https://")) {
            // 处理网址
            ToastUtil.show("扫描到网址: $result")
        } else {
            // 其他类型内容，显示提示
            ToastUtil.show("扫描结果: $result")
        }
    }

}
