/*
 * Runs the login screen, which offers two entry points, WeChat login and phone login, and both
 * stay blocked until the agreement checkbox is ticked. The WeChat path gets an auth code from
 * WechatLoginManager and posts it to /user/login. A 10086 reply stores a bind key and moves to
 * OneKeyLoginHelper, whose token is posted to /user/login again and then bound through UserApi.
 * Every successful reply goes through handleLoginResponse and handleLoginSuccess, which may
 * connect IM before startMainActivity. Failed or unavailable one-key steps fall back to
 * PhoneLoginActivity, and setButtonsEnabled is paired across these paths so the buttons are locked
 * while a request is in flight.
 */
package app.evririo.ai.activity

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.text.TextPaint
import android.text.TextUtils
import android.text.style.ClickableSpan
import android.view.View
import androidx.annotation.RequiresApi
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import app.evririo.ai.R
import app.evririo.ai.api.RtcApi
import app.evririo.ai.api.UserApi
import app.evririo.ai.app.App
import app.evririo.ai.app.BaseActivity
import app.evririo.ai.model.LoginRequest
import app.evririo.ai.model.LoginResponse
import app.evririo.ai.network.NetworkCallback
import app.evririo.ai.network.OkHttpUtil
import app.evririo.ai.obfuscated.LoginActivityBinding
import app.evririo.ai.obfuscated.LoginCallback
import app.evririo.ai.obfuscated.OneKeyLoginHelper
import app.evririo.ai.utils.RongCloudMessageManager
import app.evririo.ai.utils.SpanTextBuilder
import app.evririo.ai.utils.ToastUtil
import app.evririo.ai.utils.UserManager
import app.evririo.ai.utils.VolcRtcManager
import app.evririo.ai.utils.WechatLoginManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

@SuppressLint("CustomSplashScreen")
class LoginActivity : BaseActivity<LoginActivityBinding>()  {



    /**
     * Agreement checkbox state, toggled by ivAgree and read by both login buttons. It is a plain
     * field, so a recreated activity starts unchecked.
     */
    var select = false

    /**
     * Re-enables the buttons whenever the screen comes back, for example after PhoneLoginActivity
     * or a web page, so a flow that left them disabled does not lock the screen.
     */
    override fun onResume() {
        super.onResume()
        resetButtonsState()
    }

    override fun initViewBinding():LoginActivityBinding{

        return LoginActivityBinding.inflate(layoutInflater)
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        initViews()
        setupListeners()
    }

    /**
     * 重置按钮状态
     */
    private fun resetButtonsState() {
        hideLoading()
        setButtonsEnabled(true)
    }

    /**
     * Builds the agreement text and wires the checkbox, whose icon is swapped to match the new
     * value of select on each tap.
     */
    private fun initViews() {
        setPrivacy()
        binding.ivAgree.setOnClickListener {
            // 切换协议勾选状态
            select = !select
            binding.ivAgree.setImageResource(if (select) R.drawable.ic_select else R.drawable.ic_unselect)
        }
    }

    /**
     * 启用/禁用按钮
     */
    internal fun setButtonsEnabled(enabled: Boolean) {
        // Disabled buttons are dimmed to 0.6 alpha and enabled ones restored to 1.0, so the lock
        // is visible as well as functional.
        binding.btnWechatLogin.isEnabled = enabled
        binding.btnPhoneLogin.isEnabled = enabled
        binding.btnWechatLogin.alpha = if (enabled) 1.0f else 0.6f
        binding.btnPhoneLogin.alpha = if (enabled) 1.0f else 0.6f
    }
    /**
     * Builds one TextView with two tappable links, the service agreement and the privacy policy.
     * Each opens WebViewActivity with its own page and title.
     */
    private fun setPrivacy(){
        SpanTextBuilder.with(binding.tvPrivacy).apply {
            append("同意")
            append(getString(R.string.float_window_agreement))
            // The color and click span are assigned right after the link text is appended, and the
            // same order is repeated for the second link.
            foregroundColor = ContextCompat.getColor(this@LoginActivity, R.color.primary_blue)
            clickSpan = object : ClickableSpan () {
                override fun onClick(widget: View) {
                    WebViewActivity.startWebViewActivity(
                        this@LoginActivity,
                        "https://legal-pages.example/use1.html",
                        getString(R.string.service_agreement)
                    )
                }

                // ClickableSpan's default draw state applies the paint's link color. Setting the
                // color after super keeps the link in primary_blue.
                override fun updateDrawState(ds: TextPaint) {
                    super.updateDrawState(ds)
                    ds.color = App.context!!.resources.getColor(R.color.primary_blue)
                }
            }
            applyMovementMethod()

            append(getString(R.string.and))
            append(getString(R.string.privacy_agreement))
            foregroundColor = ContextCompat.getColor(this@LoginActivity, R.color.primary_blue)
            clickSpan = object : ClickableSpan () {
                override fun onClick(widget: View) {
                    WebViewActivity.startWebViewActivity(
                        this@LoginActivity,
                        "https://legal-pages.example/yinsi.html",
                        getString(R.string.privacy_policy_title)
                    )
                }

                override fun updateDrawState(ds: TextPaint) {
                    super.updateDrawState(ds)
                    ds.color = App.context!!.resources.getColor(R.color.primary_blue)
                }
            }
            applyMovementMethod()

            create()
        }
    }
    private fun setupListeners() {
        // Both buttons share the same guard. With select false, a toast is shown and nothing else
        // runs.
        binding.btnWechatLogin.setOnClickListener {
            // 检查是否选择了用户协议和隐私政策
            if (!select) {
                com.base.tools.ToastUtil.showMessage("请阅读并同意用户协议和隐私政策")
                return@setOnClickListener
            }
            performWechatLogin()
        }

        binding.btnPhoneLogin.setOnClickListener {
            // 检查是否选择了用户协议和隐私政策
            if (!select) {
                com.base.tools.ToastUtil.showMessage("请阅读并同意用户协议和隐私政策")
                return@setOnClickListener
            }
            // 跳转手机号登录
            PhoneLoginActivity.start(this@LoginActivity)
        }
    }

    /**
     * 模拟执行微信登录
     */
    private fun mockPerformWechatLogin() {
        // 显示加载状态
        showLoading()
        // Locks the buttons while the request is pending. Both the success and error routes reach
        // handleLoginSuccess or handleLoginError, which unlock them again.
        setButtonsEnabled(false)
        
        // 使用模拟数据
        val mockData = mapOf(
            "code" to "888888",
            "password" to "<password>",
            "phone" to "13800000000",
            "loginType" to "1",
            "username" to "13800000000"
        )
        
        OkHttpUtil.postJson("/user/login", mockData, clazz = LoginResponse::class.java, callback = object : NetworkCallback<LoginResponse> {
            override fun onSuccess(data: LoginResponse) {
                handleLoginResponse(data, "模拟微信登录")
            }
            
            override fun onError(code: Int, message: String, throwable: Throwable?) {
                // Maps known HTTP-style codes to fixed messages. For example, 404 gives the
                // server-address message, and any other code shows the code and server message
                // joined by colons.
                val errorMessage = when (code) {
                    401 -> "登录凭证无效，请重新登录"
                    403 -> "账号或密码错误"
                    404 -> "服务器地址不正确"
                    500 -> "服务器内部错误，请稍后重试"
                    -1 -> "网络连接失败，请检查网络设置"
                    else -> "登录失败：$code:$message"
                }
                handleLoginError(errorMessage)
            }
        })
    }
    
    /**
     * 处理登录响应（统一方法）
     */
    internal fun handleLoginResponse(data: LoginResponse, loginMethod: String) {
        if (data.isSuccess) {
            // Both branches below pass the same message, so the IM token check does not change the
            // outcome at this point. handleLoginSuccess repeats that check to decide between IM
            // and navigation.
            data.data?.let { loginData ->
                // 保存登录数据
                UserManager.saveLoginData(loginData)
                
                // 检查IM token并处理
                if (!TextUtils.isEmpty(UserManager.getImToken())) {
                    handleLoginSuccess("$loginMethod 成功，欢迎 ${loginData.userName}")
                } else {
                    handleLoginSuccess("$loginMethod 成功，欢迎 ${loginData.userName}")
                }
            }
        } else {
            handleLoginError("$loginMethod 失败：${data.code}:${data.errorMsg}")
            hidePage()
        }
    }

    /**
     * 执行微信登录
     */
    private fun performWechatLogin() {
        // 禁用登录按钮
        setButtonsEnabled(false)
        
        // 启动微信登录
        WechatLoginManager.startWechatLogin(object : WechatLoginManager.WechatLoginCallback {
            override fun onWechatLoginSuccess(authCode: String) {
                lifecycleScope.launch(
                    Dispatchers.Main,
                    block = LoginActivityPerformWechatLoginOnWechatLoginSuccessClosure1x1(this@LoginActivity, authCode)
                )
            }
            
            override fun onWechatLoginFailed(errorMessage: String) {
                lifecycleScope.launch(
                    Dispatchers.Main,
                    block = LoginActivityPerformWechatLoginOnWechatLoginFailedClosure1x1(this@LoginActivity, errorMessage)
                )
            }
            
            override fun onWechatLoginCancelled() {
                lifecycleScope.launch(
                    Dispatchers.Main,
                    block = LoginActivityPerformWechatLoginOnWechatLoginCancelledClosure1x1(this@LoginActivity)
                )
            }
        })
    }
    
    /**
     * 使用微信授权码执行登录
     */
    internal fun performWechatLoginWithAuthCode(authCode: String) {

        // 创建微信登录请求
        val loginRequest = LoginRequest.createWechatLogin(authCode)
        OkHttpUtil.postJson("/user/login", loginRequest, clazz = LoginResponse::class.java, callback = object : NetworkCallback<LoginResponse> {
            override fun onSuccess(data: LoginResponse) {

                // Code 10086 does not end the login. The bind key is stored with
                // UserManager.setPendingBindKey, and performLoginWithOneKeyToken reads it later to
                // bind the phone to this account.
                if (data.code == 10086) {
                    // 保存待绑定的key后走一键登录
                    val bindKey = data.data?.bindKey
                    hideLoading()
                    data.data?.bindKey?.let {
                        UserManager.setPendingBindKey(it)
                    }
                    performOneKeyLoginWithApi()
                } else {

                    handleLoginResponse(data, "微信登录")

                }
            }
            
            override fun onError(code: Int, message: String, throwable: Throwable?) {
                // Same mapping as the mock login, except that 403 and the fallback use
                // WeChat-specific wording.
                val errorMessage = when (code) {
                    401 -> "登录凭证无效，请重新登录"
                    403 -> "微信账号未绑定或授权失败"
                    404 -> "服务器地址不正确"
                    500 -> "服务器内部错误，请稍后重试"
                    -1 -> "网络连接失败，请检查网络设置"
                    else -> "微信登录失败：$code:$message"
                }
                handleLoginError(errorMessage)
            }
        })
    }



    @RequiresApi(Build.VERSION_CODES.M)
    private fun performOneKeyLoginWithApi() {
        // 显示加载状态
        showLoading()
        setButtonsEnabled(false)

        // 预取完成时发起一键登录
        val helper = OneKeyLoginHelper.getInstance()
        if (helper.isPrefetchReady) {

            helper.checkAuthAndLogin(App.context, object : LoginCallback {
                override fun onLoginSuccess(token: String?) {
                    // 使用获取到的token调用登录接口
                    if (!token.isNullOrEmpty()) {
                        performLoginWithOneKeyToken(token)
                    } else {
                        // 一键登录token无效，跳转到手机登录页面
                        hideLoading()
                        setButtonsEnabled(true)
                        performPhoneLogin()
                    }
                }

                override fun onLoginFailed(error: String?) {
                    // 一键登录失败，跳转到手机登录页面
                    hideLoading()
                    setButtonsEnabled(true)
                    performPhoneLogin()
                }

                override fun onSmsLogin() {
                    // 选择短信登录，跳转到手机登录页面
                    hideLoading()
                    setButtonsEnabled(true)
                    performPhoneLogin()
                }
            })
        } else {
            // 预取未完成，直接跳转到手机登录页面
            hideLoading()
            setButtonsEnabled(true)
            performPhoneLogin()
        }
    }


    private fun onOnkeyLoginFail(msg: String) {
    }


    /**
     * 执行一键登录
     */
    private fun performLoginWithOneKeyToken(loginToken: String) {

        // 创建一键登录请求
        val loginRequest = LoginRequest.createOneKeyLogin(loginToken)
        OkHttpUtil.postJson("/user/login", loginRequest, clazz = LoginResponse::class.java, callback = object : NetworkCallback<LoginResponse> {
            override fun onSuccess(data: LoginResponse) {
                if (data.isSuccess) {
                    // 检查是否有待绑定的key
                    val pendingBindKey = UserManager.getPendingBindKey()

                    if (!pendingBindKey.isNullOrEmpty()) {
                        // 保存一键登录返回的用户信息
                        if (data.data != null) {
                            UserManager.saveLoginData(data.data!!)
                        }

                        // 调用一键绑定接口，传递unionid
                        UserApi.oneKeyBindPhone(
                            newPhone = data.data?.phone,
                            bindKey = pendingBindKey,
                            callback = LoginActivityPerformLoginWithOneKeyTokenOnSuccessClosure1x2(this@LoginActivity, data)
                        )
                    } else {
                        // 普通的一键登录流程
                        handleLoginResponse(data, "一键登录")
                    }
                } else {
                    // 一键登录失败，跳转到手机登录页面
                    hideLoading()
                    setButtonsEnabled(true)
                    ToastUtil.show("一键登录失败：${data.errorMsg}")
                    performPhoneLogin()
                    hidePage()
                }
            }
            
            override fun onError(code: Int, message: String, throwable: Throwable?) {
                // 一键登录失败，直接跳转到手机登录页面
                hideLoading()
                setButtonsEnabled(true)
                performPhoneLogin()
                hidePage()
            }
        })
    }

    /**
     * Closes the auth page and its loading indicator owned by OneKeyLoginHelper's authHelper. It
     * is called after failures and after navigation, so the auth page does not stay over the next
     * screen.
     */
    private fun hidePage() {
        val helper = OneKeyLoginHelper.getInstance()
        helper.authHelper.hideLoginLoading()
        helper.authHelper.quitLoginPage()
    }
    
    /**
     * 连接融云IM
     */
    private fun connectRongCloud(token: String) {
        RongCloudMessageManager.connectRy( token, object : RongCloudMessageManager.ConnectCallback{
            override fun onConnectSuccess() {
                lifecycleScope.launch(
                    Dispatchers.Main,
                    block = LoginActivityConnectRongCloudOnConnectSuccessClosure1x1(this@LoginActivity)
                )
            }

            override fun onConnectError(errorMessage: String) {
                lifecycleScope.launch(
                    Dispatchers.Main,
                    block = LoginActivityConnectRongCloudOnConnectErrorClosure1x1(errorMessage, this@LoginActivity)
                )
            }
        })

    }
    
    /**
     * 处理登录错误
     */
    private fun handleLoginError(message: String) {
        hideLoading()
        setButtonsEnabled(true)
        ToastUtil.show(message)
    }
    
    /**
     * 处理登录成功
     */
    private fun handleLoginSuccess(message: String) {
        hideLoading()
        setButtonsEnabled(true)
        
        // 检查是否有token用于IM连接
        val imToken = UserManager.getImToken()
        if (!imToken.isNullOrEmpty()) {
            connectRongCloud(imToken)
        } else {
            startMainActivity()
        }
    }
    
    /**
     * 跳转到手机登录
     */
    private fun performPhoneLogin() {
        hideLoading()
        setButtonsEnabled(true)
        PhoneLoginActivity.start(this)
    }



    /**
     * 显示加载状态
     */
    private fun showLoading(message: String = "加载中...") {

        ToastUtil.show(message)
    }

    /**
     * 跳转到主页面或绑定微信页面
     */
    internal fun startMainActivity() {
        val bindWechat = UserManager.getBindWechat()
        val intent = if (bindWechat == 1) {
            Intent(this, MainActivity::class.java)
        } else {
            Intent(this, BindWechatActivity::class.java)
        }
        // NEW_TASK together with CLEAR_TASK empties the back stack, so pressing back cannot return
        // to the login screen.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        startActivity(intent)
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
        finish()

        // Runs after finish so the one-key auth page is closed as well, not just this activity.
        hidePage()
    }

    /**
     * 测试RTC功能
     */
    private fun testRtcFunction() {
        ToastUtil.show("开始测试RTC功能...")
        
        // 检查用户是否已登录
        if (!UserManager.isLogin()) {
            ToastUtil.show("请先登录后再测试RTC功能")
            return
        }
        
        // 初始化RTC引擎
        val initSuccess = VolcRtcManager.init(this)
        if (!initSuccess) {
            ToastUtil.show("RTC引擎初始化失败")
            return
        }
        
        // 创建测试房间
        val testRoomId = "test_room_${System.currentTimeMillis()}"
        // Falls back to a time-based test user ID when UserManager has no current user ID.
        val testUserId = UserManager.getCurrentUserId() ?: "test_user_${System.currentTimeMillis()}"
        
        // 设置房间状态监听
        VolcRtcManager.setOnRoomStateChanged { success, message ->
            lifecycleScope.launch(Dispatchers.Main, block = LoginActivityTestRtcFunctionClosure1x1(success, message))
        }
        
        // 创建房间
        VolcRtcManager.createRoom(testRoomId, testUserId) { success, message ->
            lifecycleScope.launch(Dispatchers.Main, block = LoginActivityTestRtcFunctionClosure2x1(success, message))
        }
    }

    /**
     * 测试获取RTC Token
     */
    private fun testRtcToken() {
        ToastUtil.show("开始测试RTC Token...")
        
        // 检查用户是否已登录
        if (!UserManager.isLogin()) {
            ToastUtil.show("请先登录后再测试RTC Token")
            return
        }
        
        // 创建测试房间ID
        val testRoomId = "test_room_${System.currentTimeMillis()}"
        
        // 调用获取RTC Token接口
        RtcApi.getRtcToken(testRoomId, LoginActivityTestRtcTokenClosure())
    }

    companion object {

        /**
         * Started from App.context, which is not an Activity, so FLAG_ACTIVITY_NEW_TASK is
         * required. CLEAR_TASK removes whatever screens were open before.
         */
        fun start() {
            val intent = Intent(App.context, LoginActivity::class.java)
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            App.context!!.startActivity(intent)
        }
    }
}
