/*
 * Drives a demo screen that exercises LoginApi for password login, phone-code login, sending a
 * code, fetching user info and logout. Each button handler reads and trims its input fields and
 * returns early with a toast when a required one is empty. It then shows the loading indicator and
 * calls LoginApi with a NetworkCallback whose success and error branches both hide that indicator
 * first. Login state lives in UserManager. checkLoginStatus reads it back to refresh the status
 * text and button enablement, so it runs at startup and again after each login or logout.
 */
package app.evririo.ai.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem

import androidx.appcompat.app.AlertDialog

import app.evririo.ai.api.LoginApi
import app.evririo.ai.app.BaseActivity
import app.evririo.ai.model.LoginResponse
import app.evririo.ai.model.UserInfo
import app.evririo.ai.network.NetworkCallback
import app.evririo.ai.obfuscated.LoginDemoBinding
import app.evririo.ai.utils.ErrorHandler
import app.evririo.ai.utils.ToastUtil
import app.evririo.ai.utils.UserManager

/**
 * 登录功能演示页面
 * 展示如何使用LoginApi进行各种登录操作
 */
class LoginDemoActivity : BaseActivity<LoginDemoBinding>() {
    
    companion object {
        private const val TAG = "LoginDemo"
        
        /**
         * Launches this screen with a plain Intent and no extras, so the screen takes its login
         * state only from UserManager.
         */
        fun start(context: Context) {
            val intent = Intent(context, LoginDemoActivity::class.java)
            context.startActivity(intent)
        }
    }
    
    /**
     * Supplies the view binding for BaseActivity; the binding property used throughout this class
     * is not declared here and comes from there.
     */
    override fun initViewBinding(): LoginDemoBinding {
        return LoginDemoBinding.inflate(layoutInflater)
    }
    
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        
        initViews()
        // Running this on creation makes the status text and button enablement reflect any login
        // already stored in UserManager when the screen opens.
        checkLoginStatus()
    }
    
    private fun initViews() {
        // 设置Toolbar
        binding.toolbar.title = "登录功能演示"
        // Making the toolbar the action bar is what lets the home arrow enabled next deliver
        // android.R.id.home to onOptionsItemSelected.
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        
        // 设置点击监听器
        binding.passwordLoginButton.setOnClickListener {
            performPasswordLogin()
        }
        
        binding.codeLoginButton.setOnClickListener {
            performCodeLogin()
        }
        
        binding.sendCodeButton.setOnClickListener {
            sendVerificationCode()
        }
        
        binding.userInfoButton.setOnClickListener {
            getUserInfo()
        }
        
        binding.logoutButton.setOnClickListener {
            performLogout()
        }
        
        // 预填充测试数据
        binding.usernameInput.setText("13000000000")
        // These prefilled values are only defaults in editable fields; whatever the fields hold at
        // click time is what gets sent.
        binding.passwordInput.setText("username")
        binding.phoneInput.setText("13000000000")
        binding.codeInput.setText("888888")
    }
    
    private fun checkLoginStatus() {
        val isLogin = UserManager.isLogin()
        val statusText = if (isLogin) "已登录" else "未登录"
        // When logged in, the status shows the stored user id and name on two lines; otherwise it
        // shows a prompt to log in.
        val userInfo = if (isLogin) {
            "用户ID: ${UserManager.getUserId()}\n用户名: ${UserManager.getUserName()}"
        } else {
            "请先登录"
        }
        
        binding.statusText.text = "登录状态: $statusText\n$userInfo"
        
        // 更新按钮状态
        binding.logoutButton.isEnabled = isLogin
        binding.userInfoButton.isEnabled = isLogin
    }
    
    /**
     * 手机号+验证码登录
     */
    private fun performCodeLogin() {
        // Both values are trimmed, so input made only of spaces counts as empty and is rejected
        // below.
        val phone = binding.phoneInput.text.toString().trim()
        val code = binding.codeInput.text.toString().trim()
        
        if (phone.isEmpty()) {
            ToastUtil.show("请输入手机号")
            return
        }
        
        if (code.isEmpty()) {
            ToastUtil.show("请输入验证码")
            return
        }
        
        showLoading()
        
        LoginApi.loginWithPhoneCode(phone, code, object : NetworkCallback<LoginResponse> {
            override fun onSuccess(result: LoginResponse) {
                hideLoading()
                // A reply counts as a login only when isSuccess is true and data is non-null,
                // because handleLoginSuccess dereferences data with !!.
                if (result.isSuccess && result.data != null) {
                    handleLoginSuccess(result)
                } else {
                    // A reply that arrives but is not successful goes through the same login error
                    // handler as a transport failure, using the server's own code and message.
                    ErrorHandler.handleLoginError(result.code, result.errorMsg)
                    result.errorMsg
                }
            }
            
            override fun onError(code: Int, message: String, exception: Throwable?) {
                // Every callback hides the loading indicator before anything else, so it is
                // cleared on both outcomes.
                hideLoading()
                ErrorHandler.handleLoginError(code, message, exception)
            }
        })
    }
    
    /**
     * 获取用户信息
     */
    private fun getUserInfo() {
        val userId = UserManager.getUserId()
        // The request is skipped when the stored id equals -1, the value this code treats as no
        // logged-in user.
        if (userId == -1) {
            ToastUtil.show("用户未登录")
            return
        }
        
        showLoading()
        
        LoginApi.getUserInfo(userId, object : NetworkCallback<UserInfo> {
            override fun onSuccess(result: UserInfo) {
                hideLoading()
                
                // 保存用户信息
                UserManager.saveUserInfo(result)
                
                // 显示用户信息
                showUserInfoDialog(result)
                
                result.displayName
            }
            
            override fun onError(code: Int, message: String, exception: Throwable?) {
                hideLoading()
                // The operation label is passed so the error shown can name which action failed.
                ErrorHandler.handleBusinessError(code, message, "获取用户信息")
            }
        })
    }
    
    /**
     * 处理登录成功
     */
    private fun handleLoginSuccess(response: LoginResponse) {
        // The !! holds because both login callbacks call this only after checking that data is
        // non-null. Nullable fields in the dialog below fall back to a placeholder.
        val loginData = response.data!!
        
        // 保存登录数据
        UserManager.saveLoginData(loginData)
        
        // 更新界面状态
        checkLoginStatus()
        
        ToastUtil.show("登录成功")
        
        loginData.userId
        loginData.token
        
        // 显示详细信息
        showResult("登录成功", """
            用户ID: ${loginData.userId}
            用户名: ${loginData.userName}
            Token: ${loginData.token}
            IM用户ID: ${loginData.imUserId ?: "无"}
            IM Token: ${loginData.imToken ?: "无"}
            头像: ${loginData.headImg ?: "无"}
            性别: ${loginData.gender ?: "无"}
            手机号: ${loginData.phone ?: "无"}
            微信绑定: ${loginData.bindWechat ?: "无"}
            手机绑定: ${loginData.bindPhone ?: "无"}
            Apple绑定: ${loginData.bindApple ?: "无"}
            注册时间: ${loginData.registerTime ?: "无"}
            对话码: ${loginData.talkCode ?: "无"}
            显示地址: ${loginData.showAddress ?: "无"}
        """.trimIndent())
    }
    
    /**
     * 退出登录
     */
    private fun performLogout() {
        // Logout is refused locally when UserManager holds no login, so no server call is made
        // without a session.
        if (!UserManager.isLogin()) {
            ToastUtil.show("用户未登录")
            return
        }
        
        showLoading()

        LoginApi.logout(object : NetworkCallback<String> {

            override fun onSuccess(result: String) {
                hideLoading()
                // On success, local data is cleared only after the server replies, and the status
                // is then refreshed from the emptied UserManager.
                UserManager.clearLoginData()
                ToastUtil.show("退出登录成功")
                checkLoginStatus()
            }

            override fun onError(code: Int, message: String, exception: Throwable?) {
                hideLoading()
                // 即使服务器调用失败，也要清除本地数据
                UserManager.clearLoginData()
                // Either outcome ends logged out locally. Only the toast text differs from the
                // success path.
                ToastUtil.show("退出登录")
                checkLoginStatus()
            }
        })
    }

    /**
     * 执行密码登录
     */
    private fun performPasswordLogin() {
        // Same trimming and empty checks as code login. Both login paths end in
        // handleLoginSuccess, so they store data and refresh the screen the same way.
        val username = binding.usernameInput.text.toString().trim()
        val password = binding.passwordInput.text.toString().trim()
        
        if (username.isEmpty()) {
            ToastUtil.show("请输入用户名")
            return
        }
        
        if (password.isEmpty()) {
            ToastUtil.show("请输入密码")
            return
        }
        
        showLoading()

        LoginApi.loginWithPassword(username, password, object : NetworkCallback<LoginResponse> {
            override fun onSuccess(result: LoginResponse) {
                hideLoading()
                if (result.isSuccess && result.data != null) {
                    handleLoginSuccess(result)
                } else {
                    ErrorHandler.handleLoginError(result.code, result.errorMsg)
                    result.errorMsg
                }
            }
            
            override fun onError(code: Int, message: String, exception: Throwable?) {
                hideLoading()
                ErrorHandler.handleLoginError(code, message, exception)
            }
        })
    }

    /**
     * 发送验证码
     */
    private fun sendVerificationCode() {
        // Only the phone field is read and checked here; the code field is left untouched.
        val phone = binding.phoneInput.text.toString().trim()
        
        if (phone.isEmpty()) {
            ToastUtil.show("请输入手机号")
            return
        }
        
        showLoading()
        
        LoginApi.sendVerificationCode(phone, 1, object : NetworkCallback<String> {
            override fun onSuccess(result: String) {
                hideLoading()
                ToastUtil.show("验证码发送成功")
            }
            
            override fun onError(code: Int, message: String, exception: Throwable?) {
                hideLoading()
                ErrorHandler.handleBusinessError(code, message, "发送验证码")
            }
        })
    }
    
    /**
     * 显示结果对话框
     */
    private fun showResult(title: String, message: String) {
        // The single confirm button has a null listener, so tapping it just dismisses the dialog.
        AlertDialog.Builder(this)
            .setTitle(title)
            .setMessage(message)
            .setPositiveButton("确定", null)
            .show()
    }
    
    /**
     * 显示用户信息对话框
     */
    private fun showUserInfoDialog(userInfo: UserInfo) {
        // Nullable fields show a placeholder, while gender is rendered through
        // UserInfo.getGenderString rather than printed raw.
        val message = """
            用户ID: ${userInfo.userId}
            用户名: ${userInfo.userName}
            昵称: ${userInfo.nickname ?: "无"}
            手机号: ${userInfo.phone ?: "无"}
            邮箱: ${userInfo.email ?: "无"}
            性别: ${userInfo.getGenderString()}
            生日: ${userInfo.birthday ?: "无"}
            注册时间: ${userInfo.createTime ?: "无"}
        """.trimIndent()
        
        showResult("用户信息", message)
    }
    
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // This is the toolbar home arrow enabled in initViews, and it closes this screen. Any
        // other item goes to the superclass.
        if (item.itemId == android.R.id.home) {
            finish()
            return true
        }
        return super.onOptionsItemSelected(item)
    }
}
