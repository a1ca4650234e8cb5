/*
 * Drives a four-box SMS code entry screen: it reads a phone number and a flow type from the
 * launching Intent, wires the boxes, and runs a 60-second resend countdown on the resend button's
 * message queue. Once four characters are entered, simulateVerificationRequest branches on type: 1
 * posts a login request, may bind a pending key, then connects to the IM service and routes
 * onward; 2 calls the phone-change API; any other value opens BindPhoneActivity with the code. The
 * click listener, the countdown Runnable and the network callbacks share countdown and
 * isResending, so a resend request starts only when countdown has reached zero and no send is in
 * flight.
 */
package app.evririo.ai.activity

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.lifecycleScope
import app.evririo.ai.R
import app.evririo.ai.api.FriendApi
import app.evririo.ai.api.SmsCodeApi
import app.evririo.ai.api.UserApi
import app.evririo.ai.app.BaseActivity
import app.evririo.ai.model.FriendUpdateInfoResponse
import app.evririo.ai.model.LoginData
import app.evririo.ai.model.LoginResponse
import app.evririo.ai.model.SendSmsCodeResponse
import app.evririo.ai.network.NetworkCallback
import app.evririo.ai.network.OkHttpUtil
import app.evririo.ai.obfuscated.PermissionUtils
import app.evririo.ai.obfuscated.VerificationCodeBinding
import app.evririo.ai.utils.RongCloudMessageManager
import app.evririo.ai.utils.SpanTextBuilder
import app.evririo.ai.utils.ToastUtil
import app.evririo.ai.utils.UserManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class VerificationCodeActivity : BaseActivity<VerificationCodeBinding>() {

    /**
     * Boxes in screen order; the list index is the position the backspace listener uses to step
     * back and the order getEnteredCode joins text in.
     */
    internal val codeInputs = mutableListOf<EditText>()
    /**
     * Stays empty if the Intent carries no phone extra; it is shown after "+86" and sent unchanged
     * to every API call.
     */
    private var phoneNumber = ""
    private var type = 1  // 1: 微信登录, 2: 修改手机号, 其他: 绑定手机号
    /**
     * Seconds left before resending is allowed; startCountdown resets it to 60 and the resend
     * click checks for zero or less.
     */
    private var countdown = 60
    /**
     * True from the moment a resend request is made until either of its callbacks runs.
     */
    private var isResending = false

    companion object {
        private const val TAG = "VerificationActivity"
        private const val EXTRA_PHONE_NUMBER = "phone_number"
        private const val TYPE = "type"

        /**
         * type defaults to 1, which selects the login branch in simulateVerificationRequest.
         */
        fun start(context: Context, phoneNumber: String, type: Int? = 1) {
            val intent = Intent(context, VerificationCodeActivity::class.java).apply {
                putExtra(EXTRA_PHONE_NUMBER, phoneNumber)
                putExtra(TYPE, type)
            }
            context.startActivity(intent)
        }
    }

    override fun initViewBinding(): VerificationCodeBinding {
        return VerificationCodeBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Sizes the spacer view to the top system-bar inset and returns the insets unconsumed so
        // child views still receive them.
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { _, insets ->
            // 获取状态栏高度并设置顶部间隔
            val statusBarHeight = insets.getInsets(WindowInsetsCompat.Type.systemBars()).top
            binding.statusBarSpace.layoutParams.height = statusBarHeight
            insets
        }

        // Order matters: the Intent must be read first because initViews shows phoneNumber, and
        // the boxes must exist before listeners are attached to them.
        getDataFromIntent()
        initViews()
        setupListeners()
        startCountdown()
    }

    private fun getDataFromIntent() {
        phoneNumber = intent.getStringExtra(EXTRA_PHONE_NUMBER) ?: ""
        type = intent.getIntExtra(TYPE, 1)
    }

    private fun initViews() {
        setTvPhone()

        // 初始化验证码输入框列表
        codeInputs.clear()
        codeInputs.apply {
            binding.etCode1.let { add(it) }
            binding.etCode2.let { add(it) }
            binding.etCode3.let { add(it) }
            binding.etCode4.let { add(it) }
        }

        // 初始隐藏错误提示
        binding.errorTip.visibility = View.INVISIBLE

        // 设置可以获得焦点，为键盘显示做准备
        for (input in codeInputs) {
            input.isFocusable = true
            input.isFocusableInTouchMode = true
        }

        // 设置第一个输入框获取焦点
        binding.etCode1.requestFocus()

        // 延迟显示键盘
        showSoftKeyboard()
    }

    private fun setupListeners() {
        // 返回按钮
        binding.backButton.setOnClickListener {
            finish()
        }

        // 重新发送按钮
        binding.resendButton.setOnClickListener {
            // While the countdown is running and no send is pending, a click does nothing; the
            // countdown Runnable also keeps the button disabled during that time.
            if (countdown <= 0 && !isResending) {
                resendVerificationCode()
            } else if (isResending) {
                ToastUtil.show("正在发送验证码，请稍候...")
            }
        }

        // 验证码输入框监听
        setupCodeInputListeners()
    }

    @SuppressLint("SetTextI18n")
    private fun setTvPhone() {
        val stringBuilder = SpanTextBuilder.of(binding.tvPhone).run {
            append("已发送4位验证码至")
            foregroundColor = ContextCompat.getColor(this@VerificationCodeActivity, R.color.color_a1a1a1)
            append("+86 $phoneNumber")
            foregroundColor = ContextCompat.getColor(this@VerificationCodeActivity, R.color.color_1A1A1A)
            build()
        }
        binding.tvPhone.text = stringBuilder
    }

    private fun setupCodeInputListeners() {
        codeInputs.forEachIndexed { index, editText ->
            // 文本变化监听 - 自动跳转到下一个输入框并检查完成状态
            editText.addTextChangedListener(VerificationCodeActivitySetupCodeInputListenersClosure1x1(index, this, editText))

            // 设置键盘监听（处理删除键）
            editText.setOnKeyListener { _, keyCode, event ->
                if (keyCode == KeyEvent.KEYCODE_DEL && event.action == KeyEvent.ACTION_DOWN) {
                    // 隐藏错误提示（当用户使用删除键时）
                    binding.errorTip.visibility = View.INVISIBLE

                    if (editText.text.isEmpty() && index > 0) {
                        // 如果当前框为空且不是第一个框，回退到上一个框并清空
                        codeInputs[index - 1].requestFocus()
                        codeInputs[index - 1].setText("")
                    }
                }
                false
            }
        }
    }

    /**
     * The boxes are made unfocusable so nothing grabs focus right away, then focusability is
     * restored 300 ms later through a Runnable posted on etCode1.
     */
    internal fun clearAllFocus() {
        // 清除所有输入框的焦点
        for (input in codeInputs) {
            input.clearFocus()
            // 设置为不可获得焦点，避免键盘自动弹出
            input.isFocusable = false
            input.isFocusableInTouchMode = false
        }

        // 恢复可获得焦点为下次使用
        binding.etCode1.postDelayed({
            for (input in codeInputs) {
                input.isFocusable = true
                input.isFocusableInTouchMode = true
            }
        }, 300) // 延迟恢复焦点能力
    }

    /**
     * The InputMethodManager is fetched now, but focusing and showing the keyboard wait 100 ms on
     * etCode1's queue so they run after layout.
     */
    private fun showSoftKeyboard() {
        // 确保第一个输入框可以获得焦点
        binding.etCode1.isFocusable = true
        binding.etCode1.isFocusableInTouchMode = true

        // 显示软键盘
        val imm = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
        binding.etCode1.postDelayed({
            // 将焦点设置到第一个输入框
            binding.etCode1.requestFocus()

            // 显示软键盘
            imm.showSoftInput(binding.etCode1, InputMethodManager.SHOW_IMPLICIT)
        }, 100) // 延迟确保视图已加载
    }

    /**
     * The Runnable reschedules itself once a second. Trace: the first run shows "60s" and sets
     * countdown to 59, and the run that shows "1s" sets it to 0; the next run takes the else
     * branch and re-enables the button, about 60 seconds after the start.
     */
    private fun startCountdown() {
        countdown = 60
        // 设置初始状态为灰色
        binding.resendButton.setTextColor(ContextCompat.getColor(this, R.color.color_a1a1a1))

        // 开始倒计时
        val runnable: Runnable = object : Runnable {
            override fun run() {
                if (countdown > 0) {
                    binding.resendButton.text = "${countdown}s 后重新获取"
                    binding.resendButton.isEnabled = false
                    countdown--
                    binding.resendButton.postDelayed(this, 1000)
                } else {
                    binding.resendButton.text = "重新获取"
                    binding.resendButton.isEnabled = true
                    binding.resendButton.setTextColor(0xFF0097FF.toInt()) // 启用状态显示蓝色
                }
            }
        }

        binding.resendButton.post(runnable)
    }

    /**
     * Both callbacks clear isResending. On success the countdown restarts and the boxes are
     * emptied; on failure countdown stays at 0 and the button stays enabled, so the user can try
     * again at once.
     */
    private fun resendVerificationCode() {
        // 设置状态为正在发送
        isResending = true
        binding.resendButton.text = "发送中..."
        binding.resendButton.setTextColor(ContextCompat.getColor(this, R.color.color_a1a1a1))

        // 调用发送短信验证码接口
        SmsCodeApi.sendSmsCode(phoneNumber, object : NetworkCallback<SendSmsCodeResponse> {
            override fun onSuccess(data: SendSmsCodeResponse) {
                // 重置状态
                isResending = false

                if (data.isSuccess) {
                    // 发送成功，显示成功提示并重新开始倒计时
                    ToastUtil.show("验证码已重新发送至 $phoneNumber")
                    startCountdown()
                    // 清空输入框
                    clearCodeInputs()
                } else {
                    // 发送失败，显示错误信息
                    val errorMsg = if (data.errorMsg.isBlank()) {
                        "验证码发送失败"
                    } else {
                        data.errorMsg
                    }
                    ToastUtil.show(errorMsg)
                    // 恢复按钮状态
                    binding.resendButton.text = "重新获取"
                    binding.resendButton.setTextColor(0xFF0097FF.toInt())
                }
            }

            override fun onError(code: Int, message: String, throwable: Throwable?) {
                // 重置状态
                isResending = false
                // 接口调用失败，显示错误信息
                val errorMsg = SmsCodeApi.getErrorMessage(code, message)
                ToastUtil.show(errorMsg)
                // 恢复按钮状态
                binding.resendButton.text = "重新获取"
                binding.resendButton.setTextColor(0xFF0097FF.toInt())
            }
        })
    }

    /**
     * Each setText("") also fires that box's TextWatcher, because the watcher added in
     * setupCodeInputListeners stays attached.
     */
    private fun clearCodeInputs() {
        for (input in codeInputs) {
            // 恢复焦点能力
            input.isFocusable = true
            input.isFocusableInTouchMode = true

            // 清空内容
            input.setText("")
        }
        // 重新获取焦点到第一个输入框
        codeInputs[0].requestFocus()

        // 延迟显示软键盘
        showSoftKeyboard()
    }

    /**
     * Any code that is not exactly four characters long is ignored, with no message.
     */
    internal fun simulateVerificationRequest() {
        val code = getEnteredCode()

        // 检查验证码是否完整
        if (code.length == 4) {
            when (type) {
                // 微信登录验证
                1 -> {
                    performWechatLogin()
                }
                // 修改手机号流程: 直接调用接口修改手机号
                2 -> {
                    performChangePhone(code)
                }
                // 绑定手机号流程: 跳转到绑定手机号页面
                else -> {
                    // Only the code is passed on, not phoneNumber, and this activity is not
                    // finished here.
                    BindPhoneActivity.start(this, code)
                }
            }
        }
    }

    /**
     * The server reports success only as code 200; only then are the new phone saved and this
     * screen closed, and otherwise the server's msg is shown or a fixed fallback.
     */
    private fun performChangePhone(code: String) {
        // 显示加载状态
        showLoading()

        FriendApi.updatePhone(phoneNumber, code, object : NetworkCallback<FriendUpdateInfoResponse> {
            override fun onSuccess(data: FriendUpdateInfoResponse) {
                // 隐藏加载状态
                hideLoading()

                if (data.code == 200) {
                    // 修改成功
                    ToastUtil.show("手机号修改成功")
                    UserManager.saveBindPhone(phoneNumber)
                    // 关闭绑定手机号页面
                    PermissionUtils.finishActivity(BindPhoneActivity::class.java)

                    // 关闭当前页面，返回到之前页面
                    finish()
                } else {
                    // 修改失败
                    val errorMsg = data.msg ?: "手机号修改失败"
                    ToastUtil.show(errorMsg)
                }
            }

            // The error code and message are not shown; every transport failure gets the same
            // generic toast.
            override fun onError(code: Int, message: String, throwable: Throwable?) {
                // 隐藏加载状态
                hideLoading()

                // 接口调用失败，显示错误信息
                ToastUtil.show("网络错误，请稍后重试")
            }
        })
    }

    private fun performWechatLogin() {
        // 显示加载状态
        showLoading()

        // The phone number is sent as both phone and username, with loginType fixed to "1" and the
        // code read again from the boxes.
        val params = mapOf(
            "code" to getEnteredCode(),
            "phone" to phoneNumber,
            "loginType" to "1",
            "username" to phoneNumber
        )

        OkHttpUtil.postJson(
            endpoint = "/user/login",
            data = params,
            clazz = LoginResponse::class.java,
            callback = object : NetworkCallback<LoginResponse> {
                override fun onSuccess(data: LoginResponse) {
                    // 隐藏加载状态
                    hideLoading()

                    // 检查是否成功
                    if (data.isSuccess()) {
                        // 登录成功
                        data.data?.let { loginData ->
                            // 保存用户登录信息
                            UserManager.saveLoginData(loginData)

                            // 获取待绑定的 key
                            val key = UserManager.getPendingBindKey()
                            // A pending bind key sends the same phone and code to
                            // UserApi.bindPhone, which continues with loginData; with no key the
                            // post-login flow starts at once.
                            if (key.isNullOrEmpty()) {
                                // 如果没有待绑定的 key，直接进行后续流程
                                proceedAfterLogin(loginData)
                            } else {
                                val sms = getEnteredCode()
                                UserApi.bindPhone(
                                    phoneNumber,
                                    sms,
                                    key,
                                    VerificationCodeActivityPerformWechatLoginOnSuccessClosure1x1x1(this@VerificationCodeActivity, loginData)
                                )
                            }
                        }
                    } else {
                        // 登录失败，显示错误信息
                        showErrorAndReset()
                    }
                }

                // A failure carrying a throwable counts as a network problem; one without a
                // throwable counts as a rejected code, which shows the error tip and clears the
                // boxes.
                override fun onError(code: Int, message: String, throwable: Throwable?) {
                    // 隐藏加载状态
                    hideLoading()

                    // 网络错误（带异常）显示网络错误信息，服务端拒绝则是验证码错误
                    if (throwable != null) ToastUtil.show("网络错误，请稍后重试") else showErrorAndReset()
                }
            })
    }

    /**
     * 登录成功后的统一流程
     */
    internal fun proceedAfterLogin(loginData: LoginData) {
        // 连接融云IM服务
        val imToken = UserManager.getImToken()
        // imToken is read after saveLoginData has run. TextUtils.isEmpty treats both null and ""
        // as empty, so the non-null assertion is only reached with a non-empty token.
        if (!TextUtils.isEmpty(imToken)) {
            connectRongCloud(imToken!!, loginData.userName)
        } else {
            // 没有融云token（空或null），直接跳转到主页面
            navigateToMainActivity()
        }
    }

    /**
     * 连接融云IM服务
     */
    private fun connectRongCloud(token: String, userName: String?) {
        // Both outcomes are relaunched on the main dispatcher inside lifecycleScope, so the
        // continuation is cancelled if this activity is destroyed first.
        RongCloudMessageManager.connectRy(
            token,
            object : RongCloudMessageManager.ConnectCallback {
                override fun onConnectSuccess() {
                    lifecycleScope.launch(
                        Dispatchers.Main,
                        block = VerificationCodeActivityConnectRongCloudOnConnectSuccessClosure1x1(this@VerificationCodeActivity)
                    )
                }

                override fun onConnectError(errorMessage: String) {
                    lifecycleScope.launch(
                        Dispatchers.Main,
                        block = VerificationCodeActivityConnectRongCloudOnConnectErrorClosure1x1(this@VerificationCodeActivity)
                    )
                }
            }
        )
    }

    /**
     * 跳转到主页面
     */
    internal fun navigateToMainActivity() {
        // Only a bind-WeChat status equal to 1 leads to MainActivity; null or any other value
        // leads to BindWechatActivity.
        val status = UserManager.getBindWechat()
        val intent = Intent(
            this, if (status != null && status == 1) {
                MainActivity::class.java
            } else {
                BindWechatActivity::class.java
            }
        ).apply {
            // NEW_TASK together with CLEAR_TASK empties the existing task, so Back cannot return
            // to this screen or the screens before it.
            flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        }
        startActivity(intent)
        finish()
    }

    /**
     * The tip and toast appear at once; the boxes are cleared 100 ms later, and clearing also
     * brings the keyboard back after its own 100 ms delay.
     */
    private fun showErrorAndReset() {
        showErrorTip()
        ToastUtil.show("验证码错误，请重新输入")

        // 延迟清空输入框，让用户看到错误提示
        binding.errorTip.postDelayed({
            clearCodeInputs()
        }, 100)
    }

    private fun getEnteredCode(): String {
        // Box texts are joined in list order with no separator; the transform object decides what
        // each box contributes.
        return codeInputs.joinToString(separator = "", transform = VerificationCodeActivityGetEnteredCodeClosure)
    }

    private fun showErrorTip() {
        // Each call posts its own 3-second hide, and pressing delete in any box hides the tip
        // sooner.
        binding.errorTip.visibility = View.VISIBLE

        // 3秒后隐藏错误提示
        binding.errorTip.postDelayed({
            binding.errorTip.visibility = View.INVISIBLE
        }, 3000)
    }

    /**
     * 隐藏软键盘
     */
    internal fun hideSoftKeyboard() {
        // Two hide attempts are made, first with the focused view's window token and then with the
        // content view's, so the keyboard can still be closed when no view has focus.
        val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager

        // 方法1：隐藏当前焦点的键盘
        val currentFocus = currentFocus
        // currentFocus is null when no view is focused, for example right after clearAllFocus.
        if (currentFocus != null) {
            imm.hideSoftInputFromWindow(currentFocus.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
        }

        // 方法2：通过window token隐藏键盘
        val currentActivityView = findViewById<View>(android.R.id.content)
        if (currentActivityView != null) {
            imm.hideSoftInputFromWindow(currentActivityView.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
        }
    }
}
