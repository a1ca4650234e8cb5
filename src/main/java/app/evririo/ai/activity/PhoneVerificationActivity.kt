/*
 * Asks for a phone number, sends it an SMS code through SmsCodeApi, and then opens
 * VerificationCodeActivity with that number and the value 2. initViewBinding checks every required
 * view before building the binding. onCreate sets the binding's root as the content view and sizes
 * the status-bar placeholder from window insets, and the listeners validate input and start the
 * send. The isSending flag links the click listener, the button styling and the network callbacks:
 * it is set when a send starts and cleared by resetSendButton in either callback.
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
import app.evririo.ai.api.SmsCodeApi
import app.evririo.ai.app.BaseActivity
import app.evririo.ai.model.SendSmsCodeResponse
import app.evririo.ai.network.NetworkCallback
import app.evririo.ai.obfuscated.PhoneVerificationBinding
import app.evririo.ai.utils.ToastUtil
import java.util.regex.Pattern

class PhoneVerificationActivity : BaseActivity<PhoneVerificationBinding>() {

    companion object {
        private const val TAG = "PhoneVerificationActivity"

        fun start(context: Context) {
            context.startActivity(Intent(context, PhoneVerificationActivity::class.java))
        }
    }

    /**
     * Set for the whole time a send request is outstanding. It blocks further sends and freezes
     * the button's styling until resetSendButton clears it.
     */
    private var isSending = false

    /**
     * missingId always holds the id of the lookup in progress, so the thrown message names the
     * first required view that is absent. ll_phone_input and tv_title are checked for presence
     * only and not stored.
     */
    override fun initViewBinding(): PhoneVerificationBinding {
        val view = layoutInflater.inflate(R.layout.activity_phone_verification, null, false)
        // Id of the view checked last, reported if it is missing
        var missingId = R.id.btn_get_code
        val btnGetCode = ViewBindings.findChildViewById<TextView>(view, R.id.btn_get_code)
        if (btnGetCode != null) {
            missingId = R.id.et_phone_number
            val etPhoneNumber = ViewBindings.findChildViewById<EditText>(view, R.id.et_phone_number)
            if (etPhoneNumber != null) {
                missingId = R.id.iv_back
                val ivBack = ViewBindings.findChildViewById<FrameLayout>(view, R.id.iv_back)
                if (ivBack != null) {
                    missingId = R.id.ll_phone_input
                    if (ViewBindings.findChildViewById<LinearLayout>(view, R.id.ll_phone_input) != null) {
                        missingId = R.id.tv_title
                        if (ViewBindings.findChildViewById<TextView>(view, R.id.tv_title) != null) {
                            missingId = R.id.status_bar_placeholder
                            val statusBarPlaceholder =
                                ViewBindings.findChildViewById<View>(view, R.id.status_bar_placeholder)
                            if (statusBarPlaceholder != null) {
                                // The cast requires the layout's root element to be a
                                // LinearLayout; any other root throws ClassCastException here.
                                return PhoneVerificationBinding(
                                    view as LinearLayout,
                                    btnGetCode,
                                    etPhoneNumber,
                                    ivBack,
                                    statusBarPlaceholder
                                )
                            }
                        }
                    }
                }
            }
        }
        // Only reached after some lookup returned null; the id is turned into its resource name
        // for a readable error.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(binding.root)

        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { v, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            // The placeholder's height follows the top system-bar inset, keeping the content below
            // the status bar. The insets are returned unconsumed so children still get them.
            binding.statusBarPlaceholder.layoutParams.height = systemBars.top
            insets
        }

        initViews()
        setupListeners()
    }

    override fun onResume() {
        super.onResume()
        // Runs on first start and on every return to this screen, refocusing the number field and
        // asking for the keyboard again.
        binding.etPhoneNumber.requestFocus()
        showSoftKeyboard()
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    private fun initViews() {
        // The button starts in the disabled style because the field is empty.
        updateGetCodeButtonState(false)
        binding.etPhoneNumber.requestFocus()
        showSoftKeyboard()
    }

    private fun setupListeners() {
        binding.ivBack.setOnClickListener {
            finish()
        }

        binding.etPhoneNumber.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                // Each edit re-validates the whole text; a null Editable counts as empty and
                // yields the disabled style.
                val phone = s?.toString() ?: ""
                val isValid = isValidPhone(phone)
                updateGetCodeButtonState(isValid)
            }
        })

        binding.btnGetCode.setOnClickListener {
            val phoneNumber = binding.etPhoneNumber.text.toString().trim()
            // Checked before validation so that repeated taps during a send never issue a second
            // request.
            if (isSending) {
                ToastUtil.show("正在发送验证码，请稍候...")
                return@setOnClickListener
            }
            if (isValidPhone(phoneNumber)) {
                sendVerificationCode(phoneNumber)
            } else {
                ToastUtil.show("请输入正确的手机号")
            }
        }
    }

    private fun isValidPhone(phone: String): Boolean {
        // The number must be exactly eleven digits, starting with 1 and then 3 to 9: 15912345678
        // passes, while 10912345678 and 1591234567 fail.
        return Pattern.compile("^1[3-9]\\d{9}$").matcher(phone).matches()
    }

    private fun updateGetCodeButtonState(enabled: Boolean) {
        // No restyling happens while a send is outstanding, so text edits cannot overwrite the
        // sending look.
        if (!isSending) {
            if (enabled) {
                binding.btnGetCode.setBackgroundResource(R.drawable.bg_btn_get_code_enabled)
                binding.btnGetCode.setTextColor(ContextCompat.getColor(this, R.color.bg_splash_start))
            } else {
                binding.btnGetCode.setBackgroundResource(R.drawable.bg_btn_get_code)
                binding.btnGetCode.setTextColor(ContextCompat.getColor(this, R.color.text_secondary))
            }
        }
    }

    private fun sendVerificationCode(phoneNumber: String) {
        // The flag is set before the request goes out, so a tap during the wait hits the busy
        // check.
        isSending = true
        binding.btnGetCode.text = "发送中..."
        binding.btnGetCode.setBackgroundResource(R.drawable.bg_btn_get_code)

        SmsCodeApi.sendSmsCode(phoneNumber, object : NetworkCallback<SendSmsCodeResponse> {
            override fun onSuccess(data: SendSmsCodeResponse) {
                // Restoring the button first means it returns to normal regardless of which branch
                // follows.
                resetSendButton()

                if (data.isSuccess()) {
                    ToastUtil.show("验证码已发送至 $phoneNumber")
                    // Navigate to VerificationCodeActivity with type=2 for verification
                    VerificationCodeActivity.start(this@PhoneVerificationActivity, phoneNumber, 2)
                } else {
                    val errorMsg = data.getErrorMsg()
                    // Blank or missing server text is replaced by the generic failure message.
                    val displayMsg = if (errorMsg.isNullOrBlank()) "验证码发送失败" else errorMsg
                    ToastUtil.show(displayMsg)
                }
            }

            override fun onError(code: Int, message: String, e: Throwable?) {
                resetSendButton()

                // The message shown is chosen by SmsCodeApi.getErrorMessage from the code and
                // message given.
                val displayMsg = SmsCodeApi.getErrorMessage(code, message)
                ToastUtil.show(displayMsg)
            }
        })
    }

    private fun resetSendButton() {
        // isSending must be false before updateGetCodeButtonState runs, otherwise that call skips
        // restyling. The trimmed current input picks the resulting style.
        isSending = false
        binding.btnGetCode.text = "获取验证码"
        updateGetCodeButtonState(isValidPhone(binding.etPhoneNumber.text.toString().trim()))
    }

    private fun showSoftKeyboard() {
        // The 100 ms delay lets the field take focus before the keyboard is requested;
        // SHOW_IMPLICIT may be ignored by the system.
        binding.etPhoneNumber.postDelayed({
            val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.showSoftInput(binding.etPhoneNumber, InputMethodManager.SHOW_IMPLICIT)
        }, 100)
    }
}
