/*
 * Lets the user view and change their talk code on a single edit screen. The stored code is loaded
 * from UserManager into the input, and every edit runs updateUI, which shows the clear button and
 * enables Save only for a valid code that differs from the loaded one. Saving validates again,
 * sends the code through FriendApi.updateTalkCode, and on a successful response writes it back to
 * UserManager and closes the page. The soft keyboard is shown shortly after loading and hidden on
 * cancel, on save and whenever the activity pauses.
 */
package app.evririo.ai.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.InputMethodManager

import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat

import app.evririo.ai.api.FriendApi
import app.evririo.ai.app.BaseActivity
import app.evririo.ai.model.FriendUpdateInfoResponse
import app.evririo.ai.network.NetworkCallback
import app.evririo.ai.obfuscated.ActivitySetTalkCodeBinding
import app.evririo.ai.utils.ToastUtil
import app.evririo.ai.utils.UserManager

class SetTalkCodeActivity : BaseActivity<ActivitySetTalkCodeBinding>() {
    
    /**
     * The code loaded at start, or an empty string when none is stored; Save stays disabled while
     * the input equals it, and saveTalkCode rejects an unchanged value.
     */
    private var currentTalkCode: String = ""
    
    companion object {
        /**
         * Both length bounds are inclusive in isTalkCodeValid, so lengths 3 through 16 pass.
         */
        private const val MAX_TALK_CODE_LENGTH = 16
        private const val MIN_TALK_CODE_LENGTH = 3
        
        fun start(context: Context) {
            val intent = Intent(context, SetTalkCodeActivity::class.java)
            context.startActivity(intent)
        }
    }
    
    override fun initViewBinding(): ActivitySetTalkCodeBinding {
        return ActivitySetTalkCodeBinding.inflate(layoutInflater)
    }
    
    /**
     * The text listener is attached before loadCurrentTalkCode fills the input, so the prefilled
     * text also passes through updateUI.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        
        // 处理系统窗口insets
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { v, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            // 设置状态栏高度的视图
            binding.viewStatusBar.layoutParams.height = systemBars.top
            // 不消费inset，继续传播给其他View
            insets
        }
        setContentView(binding.root)
        
        initViews()
        setupListeners()
        loadCurrentTalkCode()
    }
    
    /**
     * Hides the keyboard whenever the page leaves the foreground, not only when it is closed.
     */
    override fun onPause() {
        super.onPause()
        hideSoftKeyboard()
    }
    
    private fun initViews() {
        binding.tvTitle.text = "设置触说号"
        binding.tvValid.text = "触说号仅支持字母和数字，长度3-16位"
        
        // 输入框获取焦点
        binding.etTalkCode.requestFocus()
    }
    
    private fun setupListeners() {
        // 返回按钮
        binding.tvCancel.setOnClickListener {
            // 隐藏键盘后关闭页面
            hideSoftKeyboard()
            finish()
        }
        
        // 保存按钮
        binding.tvSave.setOnClickListener {
            saveTalkCode()
        }
        
        // 清空输入框按钮
        binding.ivClearInput.setOnClickListener {
            binding.etTalkCode.setText("")
        }
        
        // 输入框文本变化监听
        binding.etTalkCode.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // A null sequence counts as empty, which hides the clear button and disables Save.
                updateUI(s?.toString() ?: "")
            }
            
            override fun afterTextChanged(s: Editable?) {}
        })
    }
    
    private fun loadCurrentTalkCode() {
        // A null stored code becomes an empty string, so later comparisons with the input never
        // deal with null.
        currentTalkCode = UserManager.getTalkCode() ?: ""
        binding.etTalkCode.setText(currentTalkCode)
        // Puts the cursor after the prefilled text so typing appends to it.
        binding.etTalkCode.setSelection(currentTalkCode.length)
        updateUI(currentTalkCode)
        
        // 延迟200ms后显示键盘
        binding.etTalkCode.postDelayed({
            val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            // Runs 200 ms after loading rather than straight away, on the edit text's message
            // queue.
            imm.showSoftInput(binding.etTalkCode, InputMethodManager.SHOW_FORCED)
        }, 200)
    }
    
    private fun updateUI(text: String) {
        // 更新清空按钮显示
        binding.ivClearInput.visibility = if (text.isNotEmpty()) View.VISIBLE else View.GONE
        
        // 更新保存按钮状态
        val isValid = isTalkCodeValid(text)
        // Example with a loaded code of "abc": "ab" is too short, "abc" is valid but unchanged,
        // and both disable Save; "abc1" enables it.
        binding.tvSave.isEnabled = isValid && text != currentTalkCode
        // Dims the button to half opacity whenever it is disabled.
        binding.tvSave.alpha = if (binding.tvSave.isEnabled) 1.0f else 0.5f
    }
    
    private fun isTalkCodeValid(talkCode: String): Boolean {
        // Example: "ab_12" fails the letters-and-digits pattern, and a 17-character code fails the
        // length check even if every character is allowed.
        return talkCode.length >= MIN_TALK_CODE_LENGTH && 
               talkCode.length <= MAX_TALK_CODE_LENGTH && 
               talkCode.matches(Regex("^[a-zA-Z0-9]+$"))
    }
    
    private fun saveTalkCode() {
        // The input is trimmed before checking, so surrounding spaces do not count against
        // validity or toward the change check.
        val talkCode = binding.etTalkCode.text.toString().trim()
        
        if (!isTalkCodeValid(talkCode)) {
            ToastUtil.show("触说号格式不正确")
            return
        }
        
        // A second check alongside the disabled button, so an unchanged code never reaches the
        // API.
        if (talkCode == currentTalkCode) {
            ToastUtil.show("触说号未发生变化")
            return
        }
        
        // 隐藏键盘
        hideSoftKeyboard()
        
        // The loading indicator stays up until one of the two callbacks below hides it.
        showLoading()
        
        // 调用API设置触说号
        FriendApi.updateTalkCode(talkCode, object : NetworkCallback<FriendUpdateInfoResponse> {
            override fun onSuccess(data: FriendUpdateInfoResponse) {
                hideLoading()
                // A response can arrive yet report failure; UserManager is updated and the page
                // closed only when isSuccess is true.
                if (data.isSuccess()) {
                    // 更新本地用户信息
                    UserManager.updateTalkCode(talkCode)
                    ToastUtil.show("触说号设置成功")
                    finish()
                } else {
                    // Uses the server's error message, or a generic failure text when it is blank.
                    ToastUtil.show(data.errorMsg.ifBlank { "触说号设置失败" })
                }
            }
            
            override fun onError(code: Int, message: String, throwable: Throwable?) {
                hideLoading()
                // Network-level failures show the error code and message, and the page stays open
                // so the user can retry.
                ToastUtil.show("触说号设置失败：$code $message")
            }
        })
    }
    
    // 隐藏软键盘
    private fun hideSoftKeyboard() {
        val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // Focus is cleared first, then the keyboard is hidden for the input's window and again for
        // whatever view holds focus afterwards.
        binding.etTalkCode.clearFocus()
        
        imm.hideSoftInputFromWindow(binding.etTalkCode.windowToken, 0)
        
        // 当前有焦点的视图也隐藏键盘
        currentFocus?.let { focusView ->
            imm.hideSoftInputFromWindow(focusView.windowToken, 0)
        }
    }
}
