/*
 * Builds the "mine" tab: profile header, headphone-mode switches, device status and entry rows
 * that open other pages. onCreateView inflates the binding and onViewCreated sizes the status-bar
 * spacer, wires every click listener, then loads the user data. onResume reloads that data and
 * observes the Bluetooth connection LiveData. The three headphone switches all mirror one string
 * setting ("0", "1" or "2") read from AppSettingUtil. Tapping "use WeChat avatar" starts a chain
 * of callbacks: WeChat login, then a bind request, then a user-info query whose avatar is shown,
 * stored and pushed to RongUserInfoProvider.
 */
package app.evririo.ai.home.fragment

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.fragment.app.Fragment

import app.evririo.ai.R
import app.evririo.ai.activity.AppSettingsActivity
import app.evririo.ai.activity.DeveloperActivity
import app.evririo.ai.activity.LocationSettingsActivity
import app.evririo.ai.activity.MainActivity
import app.evririo.ai.activity.MessagePushSettingsActivity
import app.evririo.ai.activity.QRCodeActivity
import app.evririo.ai.activity.UserProfileActivity
import app.evririo.ai.api.FriendApi
import app.evririo.ai.app.BleDeviceViewModel
import app.evririo.ai.dialog.AccessAudioSettingsDialog
import app.evririo.ai.model.FriendUpdateInfoRequest
import app.evririo.ai.model.FriendUpdateInfoResponse
import app.evririo.ai.model.QueryUserInfoResponse
import app.evririo.ai.network.NetworkCallback
import app.evririo.ai.obfuscated.MineFragmentBinding
import app.evririo.ai.utils.AppSettingUtil
import app.evririo.ai.utils.RongUserInfoProvider
import app.evririo.ai.utils.SpUtil
import app.evririo.ai.utils.ToastUtil
import app.evririo.ai.utils.UIUtils
import app.evririo.ai.utils.UserManager
import app.evririo.ai.utils.WechatLoginManager

import io.rong.imkit.utils.RouteUtils
import io.rong.imkit.utils.VibrationUtil
import io.rong.imlib.model.Conversation

/**
 * All UI access goes through binding, so any method touching it must run after onCreateView has
 * assigned it.
 */
class MineFragment : Fragment() {

    /**
     * Assigned in onCreateView; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: MineFragmentBinding

    /**
     * Set in onViewCreated from the fragment's current context and not read anywhere else in this
     * class.
     */
    private var mContext: Context? = null

    // 记录点击次数和时间
    private var titleClickCount = 0

    /**
     * Milliseconds timestamp kept alongside titleClickCount; both start at zero for each new
     * fragment instance.
     */
    private var lastClickTime: Long = 0

    // 点击间隔超时时间（毫秒）
    private val CLICK_TIMEOUT = 2000L

    // 进入开发者模式需要点击的次数
    private val DEVELOPER_CLICK_COUNT = 2

    // 进入开发者模式
    private fun enterDeveloperMode() {
        // 显示开发者模式进入提示
        ToastUtil.showLong("🚀 进入开发者模式！")

        // requireContext throws IllegalStateException if the fragment is not attached, so this
        // must only run while it is on screen.
        val context = requireContext()
        // 启动开发者页面
        DeveloperActivity.start(context)
    }

    /**
     * 加载数据
     */
    private fun loadData() {
        // 加载用户数据
        loadUserData()
    }

    /**
     * Runs from loadData on view creation and again on every onResume, so the header reflects
     * values saved by other screens.
     */
    private fun loadUserData() {
        // 设置用户昵称
        val userName = UserManager.getImUserName()
        // A null or empty value leaves the view's existing text untouched rather than clearing it.
        if (!userName.isNullOrEmpty()) {
            binding.tvUserName.text = userName
        }

        // 设置触说号
        val mobile = UserManager.getTalkCode()
        if (!mobile.isNullOrEmpty()) {
            // Looked up by id rather than through the binding; the safe call skips the update if
            // the layout lacks the view.
            val tvReleaseYear = binding.root.findViewById<TextView>(R.id.tvReleaseYear)
            tvReleaseYear?.text = "触说号：$mobile"
        }

        // 设置头像
        val headImg = UserManager.getHeadImg()
        // With no stored avatar URL, a fixed placeholder URL is loaded instead.
        if (!headImg.isNullOrEmpty()) {
            // 使用CustomImageView的loadUrl方法加载头像
            binding.ivAvatar.loadUrl(headImg)
        } else {
            // 使用CustomImageView的loadUrl方法加载默认头像
            binding.ivAvatar.loadUrl("https://picsum.photos/400/300?random=1")
        }

        // 加载绑定微信显示和隐藏
        val bindWechat = UserManager.getBindWechat()
        // Only the value 1 counts as bound; any other value, including absent defaults, keeps the
        // bind row visible.
        if (bindWechat == 1) {
            // 已绑定微信，隐藏布局
            binding.tvBindWechat.visibility = View.GONE
        } else {
            // 未绑定微信，显示布局
            binding.tvBindWechat.visibility = View.VISIBLE
        }

        // 更新安装天数显示
        updateInstallDays()

    }


    /**
     * 打开应用市场
     */
    private fun openAppMarket() {
        val context = requireContext()
        val packageName = context.packageName

        // 优先尝试打开常见的应用市场
        val marketPackages = listOf(
            "com.tencent.android.qqdownloader", // 应用宝
            "com.huawei.appmarket",             // 华为应用商店
            "com.xiaomi.market",                // 小米应用商店
            "com.oppo.market",                  // OPPO应用商店
            "com.bbk.appstore",                 // vivo应用商店
            "com.baidu.appsearch",              // 百度手机助手
            "com.qihoo.appstore",               // 360手机助手
            "com.lenovo.leos.appstore"          // 联想应用商店
        )

        // Candidates are tried in list order; the first one that resolves is launched and the
        // method returns, so order sets priority.
        for (marketPackage in marketPackages) {
            try {
                // setPackage restricts the intent to one store; if that store is not installed
                // resolveActivity returns null and the loop moves on.
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$packageName"))
                intent.setPackage(marketPackage)
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)

                // 检查是否可以启动这个应用市场
                if (intent.resolveActivity(context.packageManager) != null) {
                    startActivity(intent)
                    return
                }
            } catch (e: Exception) {
                // 继续尝试下一个应用市场
            }
        }

        // 如果以上应用市场都不可用，最后尝试不指定应用市场打开
        try {
            val playStoreIntent = Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$packageName"))
            playStoreIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            if (playStoreIntent.resolveActivity(context.packageManager) != null) {
                startActivity(playStoreIntent)
                return
            }
        } catch (e: Exception) {
            // 继续到最终失败处理
        }

        // 如果所有方法都失败，显示提示
        ToastUtil.show("未检测到可用的应用商店")
    }

    /**
     * 头像更新后刷新用户信息，更新头像显示与存储
     */
    private fun refreshUserInfoAfterAvatarUpdate() {
        // With no IM user id there is nothing to query, so the avatar change is only reported as
        // successful.
        val imUserId = UserManager.getImUserId()
        if (imUserId.isNullOrEmpty()) {
            ToastUtil.show("头像更新成功")
            return
        }

        // 调用用户信息查询接口获取最新用户信息
        FriendApi.queryUserInfo(imUserId, object : NetworkCallback<QueryUserInfoResponse> {
            override fun onSuccess(data: QueryUserInfoResponse) {
                if (data.isSuccess) {
                    // Only the first user record is used; a null or empty list, or a null headImg,
                    // silently does nothing and shows no toast.
                    data.data?.firstOrNull()?.let { userInfo ->
                        userInfo.headImg?.let { headImg ->
                            // 更新UI显示的头像
                            binding.ivAvatar.loadUrl(headImg)

                            UserManager.saveHeadImg(headImg)
                            // The id is read again inside the callback, where it may have changed
                            // since the request was sent.
                            val imUserId = UserManager.getImUserId()
                            if (!imUserId.isNullOrEmpty()) {
                                // Name fallback order: noteName, then nickName, then userName,
                                // then a fixed placeholder; for example noteName null and nickName
                                // "Li" gives "Li".
                                val nickName = userInfo.noteName ?: userInfo.nickName ?: userInfo.userName ?: "未知用户"
                                RongUserInfoProvider.refreshUserInfo(imUserId, nickName, headImg)
                            }
                        }
                    }
                } else {
                    // Whatever the server error, the user is told the avatar changed but the
                    // display refresh failed.
                    val errorMsg = data.errorMsg
                    ToastUtil.show("头像更新成功，但刷新显示失败")
                }
            }

            override fun onError(code: Int, message: String, throwable: Throwable?) {
                ToastUtil.show("头像更新成功，但刷新显示失败")
            }
        })
    }

    /**
     * 设置各个入口的点击事件
     */
    private fun setupTitleClickListener() {

        // 点击二维码
        binding.ivQrCode.setOnClickListener {view->
            openQRCodeEntry(view)
        }

        // 切换耳机模式1
        binding.llHeadphoneMode1.setOnClickListener {view->
            toggleHeadphoneMode1(view)
        }

        // 切换耳机模式2
        binding.llHeadphoneMode2.setOnClickListener {view->
            toggleHeadphoneMode2(view)
        }

        // 通知
        binding.root.findViewById<View>(R.id.access_audio_settings)!!.setOnClickListener {view->
            showAccessAudioSettings(view)
        }

        // 打开会话页
        binding.llPrivateConversation.setOnClickListener {view->
            openPrivateConversation(view)
        }

        // 点击使用微信头像按钮 - 启动微信登录流程
        binding.root.findViewById<View>(R.id.use_wechat_avatar_button)!!.setOnClickListener {view->
            onUseWechatAvatarClicked(view)
        }

        // 点击打开应用设置页面
        binding.llAppSettings.setOnClickListener {view->
            openAppSettings(view)
        }

        // 点击消息推送
        binding.tvDeviceStatus.setOnClickListener {view->
            openMessagePushSettings(view)
        }

        // 设置三个开关的初始状态
        binding.switchHeadphoneModeOff.isEnable = false
        binding.switchHeadphoneMode2.isEnable = false
        binding.switchHeadphoneMode1.isEnable = false

        // The second argument is false here and true in the mode handlers, which is why only the
        // handlers guard on isAnimating. Each switch is checked only when the stored mode equals
        // its own value, so at most one shows on.
        binding.switchHeadphoneModeOff.setChecked(AppSettingUtil.getHeadphones() == "0", false)
        binding.switchHeadphoneMode1.setChecked(AppSettingUtil.getHeadphones() == "1", false)
        binding.switchHeadphoneMode2.setChecked(AppSettingUtil.getHeadphones() == "2", false)

        // 私信
        binding.llPrivateChat.setOnClickListener {view->
            openPrivateChat(view)
        }

        // 短链位置
        binding.llLocation.setOnClickListener {view->
            openLocationSettings(view)
        }

        // 跳转到应用市场
        binding.llAppMarket.setOnClickListener {view->
            onOpenAppMarketClicked(view)
        }

        // 设置点击事件 - 进入触说账户页面
        binding.ivUserProfile.setOnClickListener { view ->
            openUserProfile(view)
        }

        // 设置点击事件 - 配件
        binding.llAccessories.setOnClickListener { view ->
            onSwitchToAccessoriesClicked(view)
        }

        // 点击关闭耳机模式
        binding.tvBindWechat.setOnClickListener {view->
            setHeadphoneModeOff(view)
        }
    }

    private fun openQRCode(view: View) {
        val context = requireContext()
        // 启动显示二维码页面
        QRCodeActivity.start(context)
    }

    /**
     * 打开应用设置页面
     */
    private fun openAppSettings(view: View) {
        val context = requireContext()
        AppSettingsActivity.start(context)
    }

    /**
     * 切换耳机模式2
     */
    private fun toggleHeadphoneMode2(view: View) {
        // 检查任一开关是否正在动画中，如果是则不执行操作
        if (binding.switchHeadphoneMode2.isAnimating || binding.switchHeadphoneMode1.isAnimating || binding.switchHeadphoneModeOff.isAnimating) {
            return
        }
        
        // Pressing a mode that is already on returns it to "0"; pressing it while another mode is
        // on moves straight to "2", for example "1" becomes "2".
        val currentMode = AppSettingUtil.getHeadphones()
        val newMode = if (currentMode == "2") "0" else "2"
        
        AppSettingUtil.setHeadphones(newMode)
        VibrationUtil.vibrateSilentModeOff(requireContext())

        // 更新所有开关状态
        binding.switchHeadphoneModeOff.setChecked(AppSettingUtil.getHeadphones() == "0", true)
        binding.switchHeadphoneMode1.setChecked(AppSettingUtil.getHeadphones() == "1", true)
        binding.switchHeadphoneMode2.setChecked(AppSettingUtil.getHeadphones() == "2", true)
    }

    /**
     * 处理打开应用市场点击
     */
    private fun onOpenAppMarketClicked(view: View) {
        openAppMarket()
    }

    /**
     * 打开私信会话
     */
    private fun openPrivateConversation(view: View) {
        // Opens a private conversation whose target id is the fixed string "1"; openPrivateChat
        // does exactly the same.
        RouteUtils.routeToConversationActivity(requireActivity(), Conversation.ConversationType.PRIVATE, "1")
    }

    private fun showAccessAudioSettings(view: View) {
        showAccessAudioSettingsDialog()
    }

    /**
     * 打开二维码入口
     */
    private fun openQRCodeEntry(view: View) {
        openQRCode(view)
    }

    /**
     * 打开用户资料页面
     */
    private fun openUserProfile(view: View) {
        val context = requireContext()
        // 启动用户资料页面
        UserProfileActivity.start(context)
    }

    /**
     * 切换到配件页面
     */
    private fun onSwitchToAccessoriesClicked(view: View) {
        switchToAccessoriesFragment()
    }

    /**
     * 设置耳机模式关闭
     */
    private fun setHeadphoneModeOff(view: View) {
        // 检查任一开关是否正在动画中，如果是则不执行操作
        if (binding.switchHeadphoneMode2.isAnimating || binding.switchHeadphoneMode1.isAnimating || binding.switchHeadphoneModeOff.isAnimating) {
            return
        }
        
        val currentMode = AppSettingUtil.getHeadphones()
        
        // When the mode is already "0" nothing is written, there is no vibration and the switches
        // are left alone.
        if (currentMode != "0") {
            AppSettingUtil.setHeadphones("0")
            VibrationUtil.vibrateSilentModeOff(requireContext())

            // 更新所有开关状态
            binding.switchHeadphoneModeOff.setChecked(AppSettingUtil.getHeadphones() == "0", true)
            binding.switchHeadphoneMode1.setChecked(AppSettingUtil.getHeadphones() == "1", true)
            binding.switchHeadphoneMode2.setChecked(AppSettingUtil.getHeadphones() == "2", true)
        }
    }

    /**
     * 切换耳机模式1
     */
    private fun toggleHeadphoneMode1(view: View) {
        // 检查任一开关是否正在动画中，如果是则不执行操作
        if (binding.switchHeadphoneMode2.isAnimating || binding.switchHeadphoneMode1.isAnimating || binding.switchHeadphoneModeOff.isAnimating) {
            return
        }
        
        val currentMode = AppSettingUtil.getHeadphones()
        // Same toggle rule as mode 2: "1" becomes "0", while "0" or "2" becomes "1".
        val newMode = if (currentMode == "1") "0" else "1"
        
        AppSettingUtil.setHeadphones(newMode)
        VibrationUtil.vibrateSilentModeOff(requireContext())

        // 更新所有开关状态
        binding.switchHeadphoneModeOff.setChecked(AppSettingUtil.getHeadphones() == "0", true)
        binding.switchHeadphoneMode1.setChecked(AppSettingUtil.getHeadphones() == "1", true)
        binding.switchHeadphoneMode2.setChecked(AppSettingUtil.getHeadphones() == "2", true)
    }

    /**
     * 打开短链位置设置页面
     */
    private fun openLocationSettings(view: View) {
        val context = requireContext()
        // 启动位置设置页面
        LocationSettingsActivity.start(context)
    }

    /**
     * 打开私信聊天
     */
    private fun openPrivateChat(view: View) {
        RouteUtils.routeToConversationActivity(requireActivity(), Conversation.ConversationType.PRIVATE, "1")
    }

    /**
     * 打开消息推送设置页面
     */
    private fun openMessagePushSettings(view: View) {
        val context = requireContext()
        // 启动消息推送设置页面
        MessagePushSettingsActivity.start(context)
    }


    /**
     * 显示"通知"授权弹窗
     */
    private fun showAccessAudioSettingsDialog() {
        val context = requireContext()

        // The dialog is configured with setPrivacyMessage before show, so its text is set before
        // it first appears.
        val dialog = AccessAudioSettingsDialog(context, true)
        
        dialog.setPrivacyMessage()
        dialog.show()
    }

    private fun switchToAccessoriesFragment() {

        val activity = activity
        // Index 2 is passed to MainActivity.updateFragment; any other host activity just gets a
        // failure toast.
        if (activity is MainActivity) {
            activity.updateFragment(2)
        } else {
            // 如果不是MainActivity，显示提示
            ToastUtil.show("切换页面失败")
        }
    }

    /**
     * 使用微信授权码更新头像
     * @param authCode 微信授权码
     */
    private fun updateAvatarWithWechatCode(authCode: String) {
        // The WeChat auth code goes into a bind request; on success the new avatar is fetched by
        // refreshUserInfoAfterAvatarUpdate rather than taken from this response.
        val request = FriendUpdateInfoRequest.createBindWechat(authCode)
        FriendApi.updateInfo(request, object : NetworkCallback<FriendUpdateInfoResponse> {
            override fun onSuccess(data: FriendUpdateInfoResponse) {
                if (data.isSuccess) {
                    // 头像更新成功后，刷新用户信息
                    refreshUserInfoAfterAvatarUpdate()
                } else {
                    ToastUtil.show("头像更新失败: ${data.errorMsg}")
                }
            }

            override fun onError(code: Int, message: String, throwable: Throwable?) {
                ToastUtil.show("头像更新失败: $message")
            }
        })
    }

    private fun updateInstallDays() {
        val context = requireContext()
        val firstInstallKey = "app_install_time"

        // A missing key returns 0, which marks the first run; that first call stores the current
        // time and reports day 1.
        val installTime = SpUtil.getLong(context, firstInstallKey, 0)
        val currentTimeMillis = System.currentTimeMillis()

        var installDays: Int

        if (installTime <= 0) {
            SpUtil.putLong(context, firstInstallKey, currentTimeMillis)
            installDays = 1
        } else {
            // Both timestamps are cut to whole UTC days before subtracting, so the count changes
            // at UTC midnight, not 24 hours after install. Example: install at 10 × 86,400,000 + 5
            // ms (day 10), now at day 12 gives 12 − 10 + 1 = 3, shown as "第3天".
            val daysSinceInstall = ((currentTimeMillis / (1000 * 60 * 60 * 24)) -
                    (installTime / (1000 * 60 * 60 * 24))).toInt() + 1
            // If the device clock is now earlier than the stored install time the difference goes
            // negative, and this clamps it to 1.
            installDays = if (daysSinceInstall >= 1) daysSinceInstall else 1
        }

        // As with the talk code, a layout without this view makes the update a no-op.
        val tvInstallDays = binding.root.findViewById<TextView>(R.id.tvInstallDays)
        tvInstallDays?.text = "第${installDays}天"
    }

    private fun useWechatAvatar() {
        val wechatManager = WechatLoginManager

        // Checked first so that no login attempt is made when WeChat is not installed.
        if (!wechatManager.isWechatInstalled()) {
            ToastUtil.show("请先安装微信应用")
            return
        }

        // Only the success path continues the avatar flow; cancel and failure just end with a
        // toast.
        wechatManager.startWechatLogin(object : WechatLoginManager.WechatLoginCallback {
            override fun onWechatLoginSuccess(authCode: String) {
                updateAvatarWithWechatCode(authCode)
            }

            override fun onWechatLoginCancelled() {
                ToastUtil.show("已取消微信登录")
            }

            override fun onWechatLoginFailed(errorMessage: String) {
                ToastUtil.show("微信登录失败: $errorMessage")
            }
        })
    }

    private fun onUseWechatAvatarClicked(view: View) {
        useWechatAvatar()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        // 使用 ViewBinding 加载布局
        binding = MineFragmentBinding.inflate(inflater, container, false)
        // The root is returned without being attached, because the container is given but
        // attachToParent is false.
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // This is the second user-data load on first display, after the one in onViewCreated, and
        // it refreshes the header on every return to the tab.
        loadUserData()
        // 监听设备连接状态
        BleDeviceViewModel.getInstance()?.connectedBleLiveData?.removeObservers(viewLifecycleOwner)
        // viewLifecycleOwner lasts across resumes, so the removeObservers call above stops
        // observers from piling up on each onResume. A null item is treated like a disconnected
        // device.
        BleDeviceViewModel.getInstance()?.connectedBleLiveData?.observe(viewLifecycleOwner) { item ->
            if (item != null && item.isConnected) {
                binding.tvDeviceStatus.text = "已连接"
                binding.imgConnect.visibility = View.GONE
            } else {
                binding.imgConnect.visibility = View.VISIBLE
                binding.tvDeviceStatus.text = "未连接·去购买"
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val rlTop = binding.viewStatusBar
        // The spacer's height is set to the status bar height so the content starts below the
        // status bar.
        rlTop.layoutParams.height = UIUtils.getStatusBarHeight(requireContext()).toInt()

        mContext = context

        // 注册点击事件
        setupTitleClickListener()

        // 加载数据
        loadData()

    }

}
