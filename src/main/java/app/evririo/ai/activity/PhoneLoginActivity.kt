/*
 * Collects a phone number, restyles the get-code button as the text changes, and on a valid tap
 * asks SmsCodeApi to send an SMS code, then opens VerificationCodeActivity with that number.
 * initViewBinding inflates the layout and checks each required view before building the binding
 * that the lifecycle methods and listeners use. The isSending flag is the shared state:
 * sendVerificationCode sets it, the click listener refuses new sends while it is set, and
 * updateGetCodeButtonState leaves the styling alone. resetSendButton clears the flag from either
 * network callback and then restores the button.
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
import app.evririo.ai.obfuscated.PhoneLoginBinding
import app.evririo.ai.utils.ToastUtil
import java.util.regex.Pattern

class PhoneLoginActivity : BaseActivity<PhoneLoginBinding>() {

    companion object {
        private const val TAG = "PhoneLoginActivity"

        fun start(context: Context) {
            context.startActivity(Intent(context, PhoneLoginActivity::class.java))
        }
    }

    /**
     * True from the moment a send starts until either network callback runs resetSendButton; while
     * it is true, taps only show a wait message and text edits do not restyle the button.
     */
    private var isSending = false

    /**
     * Each required view is looked up in turn, and missingId is advanced just before each lookup
     * so that, when one returns null, the exception names the exact view that failed.
     * ll_phone_input and tv_title must exist but are not kept in the binding.
     */
    override fun initViewBinding(): PhoneLoginBinding {
        val view = layoutInflater.inflate(R.layout.activity_phone_login, null, false)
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
                                // The root is cast to LinearLayout, so the layout's top-level
                                // element must be one, or this throws ClassCastException instead
                                // of the missing-view error.
                                return PhoneLoginBinding(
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
        // Reached only when a lookup returned null; getResourceName turns the numeric id into its
        // full package:type/name form for the message.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Handle status bar overlap
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { _, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            // The placeholder takes the height of the top system-bar inset, so a 24 dp status bar
            // gives it 24 dp worth of pixels and pushes the title below the bar. Returning the
            // insets unconsumed lets child views still receive them.
            binding.statusBarPlaceholder.layoutParams.height = systemBars.top
            insets
        }

        initViews()
        setupListeners()
    }

    override fun onResume() {
        super.onResume()
        // Focus and keyboard are requested on every resume, so returning from the code screen puts
        // the cursor back in the number field; on first launch this repeats the request made in
        // initViews.
        binding.etPhoneNumber.requestFocus()
        showSoftKeyboard()
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    private fun initViews() {
        // Initially show the get code button as disabled
        updateGetCodeButtonState(false)

        // Ensure focus on phone input
        binding.etPhoneNumber.requestFocus()

        // Show soft keyboard
        showSoftKeyboard()
    }

    private fun setupListeners() {
        // Back button
        binding.ivBack.setOnClickListener {
            finish()
        }

        // Re-evaluate the get code button whenever the phone number changes
        binding.etPhoneNumber.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                // A null Editable is treated as empty text, which fails validation and gives the
                // button its disabled style.
                val phone = s?.toString() ?: ""
                val isValid = isValidPhone(phone)
                updateGetCodeButtonState(isValid)
            }
        })

        // Get verification code button
        binding.btnGetCode.setOnClickListener {
            val phoneNumber = binding.etPhoneNumber.text.toString().trim()
            // The busy check comes before validation, so a second tap during a send only shows the
            // wait message and never starts a duplicate request.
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

    /**
     * Validates a phone number:
     * - Must be 11 digits
     * - Must start with 1, followed by a digit from 3 to 9
     */
    private fun isValidPhone(phone: String): Boolean {
        // matches() requires the whole string to fit the pattern. For example, 13812345678 passes
        // (1, then 3, then nine digits), 12812345678 fails on its second digit, and a 12-digit
        // string fails on length.
        return Pattern.compile("^1[3-9]\\d{9}$").matcher(phone).matches()
    }

    /**
     * Show the get code button as enabled or disabled, unless a code is being sent.
     */
    private fun updateGetCodeButtonState(enabled: Boolean) {
        // While a send is in flight, the style set by sendVerificationCode is kept. A caller that
        // must restyle afterwards, like resetSendButton, has to clear isSending first.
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

    /**
     * Send SMS code via API.
     */
    private fun sendVerificationCode(phoneNumber: String) {
        isSending = true
        binding.btnGetCode.text = "发送中..."
        // Only the background switches to the disabled look; the view stays clickable, which is
        // why the click listener checks isSending.
        binding.btnGetCode.setBackgroundResource(R.drawable.bg_btn_get_code)

        SmsCodeApi.sendSmsCode(phoneNumber, object : NetworkCallback<SendSmsCodeResponse> {
            override fun onSuccess(data: SendSmsCodeResponse) {
                // The button is restored before the outcome is examined, so it is back to normal
                // whether the server accepted or refused the send.
                resetSendButton()

                if (data.isSuccess()) {
                    ToastUtil.show("验证码已发送至 $phoneNumber")
                    // Navigate to VerificationCodeActivity
                    VerificationCodeActivity.start(this@PhoneLoginActivity, phoneNumber)
                } else {
                    val errorMsg = data.getErrorMsg()
                    // A null or blank server message falls back to the generic failure text.
                    val displayMsg = if (errorMsg.isNullOrBlank()) "验证码发送失败" else errorMsg
                    ToastUtil.show(displayMsg)
                }
            }

            override fun onError(code: Int, message: String, e: Throwable?) {
                resetSendButton()

                // The code and message from the network layer are passed to
                // SmsCodeApi.getErrorMessage, which chooses the text shown.
                val displayMsg = SmsCodeApi.getErrorMessage(code, message)
                ToastUtil.show(displayMsg)
            }
        })
    }

    private fun resetSendButton() {
        // The flag is cleared before updateGetCodeButtonState runs; in the other order that call
        // would return early and leave the sending style. The current trimmed input then decides
        // between the enabled and disabled style.
        isSending = false
        binding.btnGetCode.text = "获取验证码"
        updateGetCodeButtonState(isValidPhone(binding.etPhoneNumber.text.toString().trim()))
    }

    private fun showSoftKeyboard() {
        // Posting with a 100 ms delay lets the field finish taking focus before showSoftInput
        // runs. SHOW_IMPLICIT is only a request that the system may decline.
        binding.etPhoneNumber.postDelayed({
            val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.showSoftInput(binding.etPhoneNumber, InputMethodManager.SHOW_IMPLICIT)
        }, 100)
    }
}
