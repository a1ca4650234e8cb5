/*
 * Lets the user edit their own nickname and send it to the server. onCreate sets up insets,
 * content view and listeners, then loads the stored name from UserManager into the field; that
 * name is also the baseline the save button compares against. Every text change re-runs the
 * validity check to toggle the clear and save buttons. Saving validates the trimmed input again
 * and calls FriendApi.updateNickname; only a successful response writes the new name to
 * UserManager and closes the page. The soft keyboard is shown after a short delay on load and
 * hidden on close, pause and back.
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
import app.evririo.ai.obfuscated.SetNicknameBinding
import app.evririo.ai.utils.ToastUtil
import app.evririo.ai.utils.UserManager

/**
 * 设置名字页面Activity
 * 用于用户设置自己的昵称
 */
class SetNicknameActivity : BaseActivity<SetNicknameBinding>() {
    
    companion object {
        /**
         * Counted as Kotlin String length; every character the pattern allows is one unit, so 15
         * characters pass and 16 fail.
         */
        private const val MAX_NICKNAME_LENGTH = 15 // 最大昵称长度
        
        /**
         * 启动设置名字页面
         */
        fun start(context: Context) {
            val intent = Intent(context, SetNicknameActivity::class.java)
            context.startActivity(intent)
        }
    }
    
    /**
     * Baseline for change detection; it is set once in loadCurrentNickname and never updated,
     * since a successful save finishes the page.
     */
    private var currentNickname: String = ""
    
    override fun initViewBinding(): SetNicknameBinding {
        return SetNicknameBinding.inflate(layoutInflater)
    }
    
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        
        // 处理edge-to-edge适配
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { v, windowInsets ->
            val systemBars = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars())
            // 只需要为statusBarSpacer设置高度，让它给内容留出顶部空间
            binding.statusBarSpacer.layoutParams.height = systemBars.top
            windowInsets
        }
        
        // 使用ViewBinding的根视图
        setContentView(binding.root)
        
        initViews()
        // setupListeners runs before loadCurrentNickname, so the setText there already fires the
        // TextWatcher and updateUI before the explicit call.
        setupListeners()
        loadCurrentNickname()
    }
    
    private fun initViews() {
        // 设置标题
        binding.titleTextView.text = "设置名字"

        // 设置说明文字
        binding.tipsTextView.text = "昵称不能超过15个字符，支持中文、数字、下划线"
        
        // 设置输入框焦点
        binding.nicknameEditText.requestFocus()
    }
    
    private fun loadCurrentNickname() {
        // 从UserManager获取当前昵称
        currentNickname = UserManager.getImUserName() ?: ""
        
        // 设置到输入框
        binding.nicknameEditText.setText(currentNickname)
        // A null stored name becomes an empty field, and the cursor is placed after the loaded
        // text.
        binding.nicknameEditText.setSelection(currentNickname.length)
        
        // 更新UI状态
        updateUI(currentNickname)
        
        // 确保获取输入框焦点
        binding.nicknameEditText.requestFocus()
        
        // 延迟弹出键盘，确保页面已经完全显示
        binding.nicknameEditText.postDelayed({
            // Runs 200 ms later on the field's message queue, so the keyboard request is made once
            // the page is displayed.
            showKeyboardForInput()
        }, 200)
    }
    
    /**
     * 显示键盘用于输入
     */
    private fun showKeyboardForInput() {
        // 使用InputMethodManager显示键盘
        val imm = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
        imm.showSoftInput(binding.nicknameEditText, InputMethodManager.SHOW_FORCED)
    }
    
    private fun setupListeners() {
        // 关闭按钮点击事件
        binding.closeButton.setOnClickListener {
            hideSoftKeyboard()
            finish()
        }
        
        // 清除按钮点击事件
        binding.clearButton.setOnClickListener {
            // Clearing goes through the TextWatcher, which then hides this button and disables
            // save.
            binding.nicknameEditText.setText("")
        }
        
        // 保存按钮点击事件
        binding.saveButton.setOnClickListener {
            saveNickname()
        }
        
        // 输入框文本变化监听
        binding.nicknameEditText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                val text = s?.toString() ?: ""
                // A null CharSequence is treated as empty text.
                updateUI(text)
            }
            
            override fun afterTextChanged(s: Editable?) {}
        })
    }
    
    private fun updateUI(text: String) {
        // 清除按钮显示/隐藏
        binding.clearButton.visibility = if (text.isNotEmpty()) View.VISIBLE else View.GONE
        
        // 保存按钮启用/禁用
        val isValid = isNicknameValid(text)
        // Save is enabled only for a valid name that differs from the loaded one. With
        // currentNickname "Tom", typing "Tom" keeps it disabled, while "Tom_2" enables it.
        binding.saveButton.isEnabled = isValid && text != currentNickname

        // A disabled save button is drawn at half opacity.
        binding.saveButton.alpha = if (binding.saveButton.isEnabled) 1.0f else 0.5f
    }
    
    private fun isNicknameValid(nickname: String): Boolean {
        // 检查是否为空
        if (nickname.isEmpty()) return false
        
        // 检查长度
        if (nickname.length > MAX_NICKNAME_LENGTH) return false
        
        // 检查字符规则（支持中文、数字、下划线）
        val regex = "^[\\u4e00-\\u9fa5a-zA-Z0-9_]+$".toRegex()
        // The pattern needs at least one character and allows only the listed ranges plus
        // underscore, so "abc_1" passes while "a b" or "a-b" fails.
        return regex.matches(nickname)
    }
    
    private fun saveNickname() {
        // Trimmed here but not in updateUI; surrounding spaces already fail the regex there, so
        // save stays disabled for such input.
        val newNickname = binding.nicknameEditText.text.toString().trim()
        
        // 验证昵称
        if (!isNicknameValid(newNickname)) {
            ToastUtil.show("昵称格式不正确")
            // An invalid or unchanged name returns before the keyboard is hidden or any request is
            // sent.
            return
        }
        
        // 检查是否有变化
        if (newNickname == currentNickname) {
            ToastUtil.show("昵称未发生变化")
            return
        }
        
        // 隐藏软键盘
        hideSoftKeyboard()
        
        // 显示加载状态
        showLoading()
        
        // 调用API更新昵称
        FriendApi.updateNickname(newNickname, object : NetworkCallback<FriendUpdateInfoResponse> {
            override fun onSuccess(data: FriendUpdateInfoResponse) {
                // Loading is hidden first in both the success and error paths, so it does not stay
                // visible after a response.
                hideLoading()
                
                // A delivered response can still report failure. Only isSuccess true stores the
                // name and closes the page; otherwise the user stays on the page and can retry.
                if (data.isSuccess) {
                    // 更新本地用户信息
                    UserManager.saveImUserName(newNickname)
                    
                    // 显示成功提示
                    ToastUtil.show("昵称设置成功")
                    
                    // 关闭页面
                    finish()
                } else {
                    ToastUtil.show("设置失败：${data.errorMsg}")
                }
            }
            
            override fun onError(code: Int, message: String, throwable: Throwable?) {
                hideLoading()
                ToastUtil.show("设置失败：$message")
            }
        })
    }
    
    /**
     * 隐藏软键盘
     */
    private fun hideSoftKeyboard() {
        val imm = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
        binding.nicknameEditText.clearFocus()
        // Hides from the field's window, then again from whatever view currently has focus, since
        // clearFocus can move focus to another view.
        imm.hideSoftInputFromWindow(binding.nicknameEditText.windowToken, 0)
        
        // 也尝试隐藏当前活动窗口的键盘
        imm.hideSoftInputFromWindow(currentFocus?.windowToken, 0)
        
        // 再次尝试隐藏键盘
        if (currentFocus != null) {
            imm.hideSoftInputFromWindow(currentFocus!!.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
        }
    }
    
    override fun onPause() {
        super.onPause()
        // The keyboard is hidden whenever the page leaves the foreground, not only on an explicit
        // close.
        hideSoftKeyboard()
    }
    
    override fun onBackPressed() {
        // The keyboard is hidden before the default back handling finishes the activity.
        hideSoftKeyboard()
        super.onBackPressed()
    }
}
