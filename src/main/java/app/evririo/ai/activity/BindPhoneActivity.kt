/*
 * Phone number screen with two modes chosen by the launch intent. In bind mode the number and the
 * phoneCode extra go straight to FriendApi.updatePhone; on code 200 the number is saved and the
 * phone-related screens are closed. In change mode an SMS code is requested and
 * VerificationCodeActivity is opened. The isSending flag is shared by the click handler, the
 * button styling and resetSendButton: it is set before the SMS request and cleared in both of its
 * callbacks. While it is set, clicks are refused and edits leave the button style alone.
 */
package app.evririo.ai.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.viewbinding.ViewBindings
import app.evririo.ai.R
import app.evririo.ai.api.FriendApi
import app.evririo.ai.api.SmsCodeApi
import app.evririo.ai.app.BaseActivity
import app.evririo.ai.model.FriendUpdateInfoResponse
import app.evririo.ai.model.SendSmsCodeResponse
import app.evririo.ai.network.NetworkCallback
import app.evririo.ai.obfuscated.ActivityBindPhoneBinding
import app.evririo.ai.obfuscated.ActivityStackManager
import app.evririo.ai.utils.ToastUtil
import app.evririo.ai.utils.UserManager
import java.util.regex.Pattern

/**
 * 绑定手机号页面
 */
class BindPhoneActivity : BaseActivity<ActivityBindPhoneBinding>() {

    companion object {
        private const val TAG = "BindPhoneActivity"
        private const val PHONE_CODE = "phoneCode"
        private const val IS_CHANGE_PHONE = "isChangePhone"

        /**
         * Bind mode: the phoneCode passed here is later sent with the number to updatePhone.
         */
        fun start(context: Context, phoneCode: String) {
            val intent = Intent(context, BindPhoneActivity::class.java).apply {
                putExtra(PHONE_CODE, phoneCode)
                putExtra(IS_CHANGE_PHONE, false)
            }
            context.startActivity(intent)
        }

        /**
         * No PHONE_CODE extra is put, so phoneCode becomes "" in onCreate; change mode never calls
         * updatePhone, so it is not used.
         */
        fun startForChangePhone(context: Context) {
            val intent = Intent(context, BindPhoneActivity::class.java).apply {
                putExtra(IS_CHANGE_PHONE, true)
            }
            context.startActivity(intent)
        }
    }

    private var phoneCode = ""
    private var isChangePhone = false  // 是否是更换手机号场景
    /**
     * Set only by sendVerificationCode and cleared only by resetSendButton, so it is never true in
     * bind mode.
     */
    private var isSending = false      // 是否正在发送验证码（用于防止重复点击）

    override fun initViewBinding(): ActivityBindPhoneBinding {
        val view = layoutInflater.inflate(R.layout.activity_bind_phone, null, false)
        // 记录当前查找的视图ID，用于缺失时报错
        var missingId = R.id.submit_button
        val submitButton = ViewBindings.findChildViewById<TextView>(view, R.id.submit_button)
        if (submitButton != null) {
            missingId = R.id.phone_input
            val phoneInput = ViewBindings.findChildViewById<EditText>(view, R.id.phone_input)
            if (phoneInput != null) {
                missingId = R.id.back_button
                val backButton = ViewBindings.findChildViewById<FrameLayout>(view, R.id.back_button)
                if (backButton != null) {
                    missingId = R.id.ll_phone_input
                    // ll_phone_input and tv_bind_title are only checked for presence; they are not
                    // passed into the binding.
                    if (ViewBindings.findChildViewById<LinearLayout>(view, R.id.ll_phone_input) != null) {
                        missingId = R.id.tv_bind_title
                        if (ViewBindings.findChildViewById<TextView>(view, R.id.tv_bind_title) != null) {
                            missingId = R.id.status_bar
                            val statusBar = ViewBindings.findChildViewById<View>(view, R.id.status_bar)
                            if (statusBar != null) {
                                // The cast assumes the layout root is a LinearLayout; any other
                                // root type throws ClassCastException.
                                return ActivityBindPhoneBinding(
                                    view as LinearLayout, submitButton, phoneInput, backButton, statusBar
                                )
                            }
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // 应用Insets
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { v, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            // 设置状态栏占位高度
            binding.statusBar.layoutParams.height = systemBars.top
            insets
        }

        setContentView(binding.root)

        // 获取传递的数据
        phoneCode = intent.getStringExtra(PHONE_CODE) ?: ""
        isChangePhone = intent.getBooleanExtra(IS_CHANGE_PHONE, false)

        initViews()
        setupListeners()
    }

    private fun initViews() {
        // 根据场景设置按钮文本
        if (isChangePhone) {
            // The same two labels are restored by resetSendButton after a send.
            binding.submitButton.text = "获取验证码"
        } else {
            binding.submitButton.text = "确定"
        }
        // 聚焦输入框并显示软键盘
        binding.phoneInput.requestFocus()
        // Button colours are not set here; they stay as the layout defines them until the first
        // edit calls updateGetCodeButtonState.
        showSoftKeyboard()
    }

    private fun setupListeners() {
        // 返回按钮
        binding.backButton.setOnClickListener {
            finish()
        }

        // 输入框文本变化监听
        binding.phoneInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            // Validity only changes the button's colours; the button stays clickable, so the click
            // handler checks the number again. This uses untrimmed text while the click trims, so
            // " 13812345678" looks disabled but is accepted on click.
            override fun afterTextChanged(s: Editable?) {
                val phone = s?.toString() ?: ""
                updateGetCodeButtonState(isValidPhone(phone))
            }
        })

        // 提交/获取验证码按钮
        binding.submitButton.setOnClickListener {
            // Checks run in order: pending send, then number format, then mode; only bind mode
            // falls through to updatePhone.
            val phone = binding.phoneInput.text.toString().trim()
            if (isSending) {
                ToastUtil.show("正在发送验证码，请稍候...")
                return@setOnClickListener
            }
            if (!isValidPhone(phone)) {
                ToastUtil.show("请输入正确的手机号")
                return@setOnClickListener
            }
            if (isChangePhone) {
                sendVerificationCode(phone)
                return@setOnClickListener
            }
            FriendApi.updatePhone(phone, phoneCode, object : NetworkCallback<FriendUpdateInfoResponse> {
                override fun onSuccess(data: FriendUpdateInfoResponse) {
                    // Only code 200 counts as success; any other code shows the server's msg and
                    // leaves the screen open.
                    if (data.code == 200) {
                        ToastUtil.show("手机号修改成功")
                        UserManager.saveBindPhone(phone)
                        // 关闭手机号相关页面
                        ActivityStackManager.finishActivity(PhoneVerificationActivity::class.java)
                        ActivityStackManager.finishActivity(VerificationCodeActivity::class.java)
                        ActivityStackManager.finishActivity(BindPhoneActivity::class.java)
                        return
                    }
                    ToastUtil.show(data.msg)
                }

                override fun onError(code: Int, message: String, throwable: Throwable?) {
                    ToastUtil.show(message)
                }
            })
        }
    }

    private fun isValidPhone(phone: String): Boolean {
        // Eleven digits starting with 1 and a second digit from 3 to 9: "13812345678" matches,
        // "12812345678" fails on the 2, and "1381234567" fails with ten digits. The pattern is
        // compiled again on each call.
        val regex = "^1[3-9]\\d{9}$"
        return Pattern.compile(regex).matcher(phone).matches()
    }

    // 显示软键盘
    private fun showSoftKeyboard() {
        // Posted with a 100 ms delay so the keyboard request runs after onCreate has finished and
        // the focus request has taken effect.
        binding.phoneInput.postDelayed({
            val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.showSoftInput(binding.phoneInput, InputMethodManager.SHOW_IMPLICIT)
        }, 100)
    }

    private fun updateGetCodeButtonState(enabled: Boolean) {
        // 如果正在发送验证码，不更新按钮状态
        if (isSending) return
        
        if (enabled) {
            binding.submitButton.setBackgroundResource(R.drawable.bg_get_code_enabled)
            binding.submitButton.setTextColor(ContextCompat.getColor(this, R.color.black))
        } else {
            binding.submitButton.setBackgroundResource(R.drawable.bg_get_code_disabled)
            binding.submitButton.setTextColor(ContextCompat.getColor(this, R.color.text_color_label))
        }
    }
    
    /**
     * 重置发送按钮状态
     */
    private fun resetSendButton() {
        // isSending must be cleared before updateGetCodeButtonState runs; otherwise that call
        // returns early and the disabled style stays.
        isSending = false
        binding.submitButton.text = if (isChangePhone) "获取验证码" else "确定"
        // 根据手机号是否有效恢复按钮状态
        val phone = binding.phoneInput.text.toString().trim()
        updateGetCodeButtonState(isValidPhone(phone))
    }
    
    /**
     * 发送验证码（双重保护防重复逻辑）
     */
    private fun sendVerificationCode(phone: String) {
        // 第二层防重复：标记正在发送，防止重复点击
        isSending = true
        
        // 更新按钮状态为发送中（禁用状态样式）
        binding.submitButton.text = "发送中..."
        // The disabled style is applied directly, because updateGetCodeButtonState would return
        // early now that isSending is true.
        binding.submitButton.setBackgroundResource(R.drawable.bg_get_code_disabled)
        binding.submitButton.setTextColor(ContextCompat.getColor(this, R.color.text_color_label))
        
        SmsCodeApi.sendSmsCode(phone, object : NetworkCallback<SendSmsCodeResponse> {
            override fun onSuccess(data: SendSmsCodeResponse) {
                data.code
                data.msg
                // Reset comes before the branch, so the button is restored whether or not the
                // server accepted the request.
                resetSendButton()
                if (data.isSuccess()) {
                    ToastUtil.show("验证码已发送至 $phone")
                    // 跳转到验证码页面
                    VerificationCodeActivity.start(this@BindPhoneActivity, phone, 2)
                } else {
                    data.errorMsg
                    // A blank server error message falls back to a generic failure text.
                    val errorMsg = data.errorMsg.ifBlank { "验证码发送失败" }
                    ToastUtil.show(errorMsg)
                }
            }

            override fun onError(code: Int, message: String, throwable: Throwable?) {
                throwable?.message
                // Network failures also clear isSending, so the user can retry; the text shown
                // comes from SmsCodeApi.getErrorMessage using the code and message.
                resetSendButton()
                val displayMessage = SmsCodeApi.getErrorMessage(code, message)
                ToastUtil.show(displayMessage)
            }
        })
    }

    override fun onDestroy() {
        super.onDestroy()
    }
}
