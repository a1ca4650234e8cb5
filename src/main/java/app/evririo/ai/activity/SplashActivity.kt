/*
 * Decides where the app goes on launch, based on three saved facts: whether privacy consent was
 * given, whether the guide was shown, and whether a user is logged in. Consent and the guide flag
 * come from SpUtil and are checked first, in onCreate or when the privacy dialog is accepted.
 * Login is checked next: a logged-in user reconnects the IM client if needed, and everyone else
 * tries one-key login. Every path ends by starting another activity and finishing this one, and
 * any login failure falls back to LoginActivity.
 */
package app.evririo.ai.activity

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import app.evririo.ai.R
import app.evririo.ai.app.App
import app.evririo.ai.app.BaseActivity
import app.evririo.ai.dialog.NormalDialog
import app.evririo.ai.model.LoginRequest
import app.evririo.ai.model.LoginResponse
import app.evririo.ai.network.NetworkCallback
import app.evririo.ai.network.OkHttpUtil
import app.evririo.ai.obfuscated.LoginCallback
import app.evririo.ai.obfuscated.OneKeyLoginHelper
import app.evririo.ai.obfuscated.SplashBinding
import app.evririo.ai.utils.RongCloudMessageManager
import app.evririo.ai.utils.SpUtil
import app.evririo.ai.utils.ToastUtil
import app.evririo.ai.utils.UserManager
import io.rong.imlib.RongIMClient
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * 启动页Activity
 */
@SuppressLint("CustomSplashScreen")
class SplashActivity : BaseActivity<SplashBinding>() {

    override fun initViewBinding(): SplashBinding {
        return SplashBinding.inflate(layoutInflater)
    }

    // ========== 生命周期 ==========

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_splash)
        // 已同意隐私协议：看过引导页则检查登录，否则进入引导页；未同意则弹出隐私协议
        if (SpUtil.getBoolean(this, "agree_privacy")) {
            if (SpUtil.getBoolean(this, "guide_shown")) {
                checkLogin(100L)
            } else {
                startGuideActivity()
            }
        } else {
            showPrivacyDialog()
        }
    }

    private fun showPrivacyDialog() {
        val dialog = NormalDialog(this, false).apply {
            setPrivacyMessage()
            // Consent is saved before third-party initialisation, so the next launch skips this
            // dialog; checkLogin then uses its default 100 ms delay.
            setRight(R.string.agree) {
                SpUtil.putBoolean(this@SplashActivity, "agree_privacy", true)
                App.initThirdParty(this@SplashActivity.application)
                if (SpUtil.getBoolean(this@SplashActivity, "guide_shown")) {
                    this@SplashActivity.checkLogin()
                } else {
                    this@SplashActivity.startGuideActivity()
                }
            }
            // Declining saves nothing, so the dialog is shown again on the next launch.
            setLeft(R.string.disagree) {
                this@SplashActivity.finish()
            }
        }
        dialog.show()
    }

    private fun startGuideActivity() {
        val intent = Intent(this, GuideActivity::class.java)
        startActivity(intent)
        // Finishing removes the splash from the back stack, so pressing Back on the guide does not
        // return here.
        finish()
    }

    private fun checkLogin(delayTime: Long = 100L) {
        // The coroutine is tied to lifecycleScope, so it is cancelled if the activity is destroyed
        // during the delay. The delay runs off the main thread, and everything after it switches
        // to Main because it starts activities.
        lifecycleScope.launch(Dispatchers.Default) {
            delay(delayTime)
            withContext(Dispatchers.Main) {
                if (UserManager.isLogin) {
                    val status = RongIMClient.getInstance().currentConnectionStatus
                    // Only UNCONNECTED triggers a reconnect. turnToBindWechat is false on both
                    // branches, so an already logged-in user always goes straight to MainActivity,
                    // whatever their WeChat binding state.
                    if (status == RongIMClient.ConnectionStatusListener.ConnectionStatus.UNCONNECTED) {
                        // 未连接，尝试重连
                        connectRongCloud(UserManager.getImToken()!!, turnToBindWechat = false)
                    } else {
                        // 已连接或连接中，直接进入
                        startMainActivity(turnToBindWechat = false)
                        finish()
                    }
                } else {
                    // 未登录，跳转登录
                    startLogin()
                }
            }
        }
    }

    private fun connectRongCloud(imToken: String, turnToBindWechat: Boolean = true) {
        // Both callbacks go to the main screen, so a failed IM connection does not block entry.
        // Each callback launches on Main because the thread it arrives on is not fixed here.
        RongCloudMessageManager.connectRy(imToken, object : RongCloudMessageManager.ConnectCallback {
            override fun onConnectError(errorMessage: String) {
                lifecycleScope.launch(Dispatchers.Main) {
                    startMainActivity(turnToBindWechat)
                    finish()
                }
            }

            override fun onConnectSuccess() {
                lifecycleScope.launch(Dispatchers.Main) {
                    startMainActivity(turnToBindWechat)
                    finish()
                }
            }
        })
    }

    /**
     * 启动登录页
     */
    fun startLogin() {
        // One-key login has three fallbacks to LoginActivity: an empty token, a reported failure,
        // and the user choosing SMS login.
        val helper = OneKeyLoginHelper.instance
        // 检查应用是否开启一键登录功能
        if (helper.isOneKeyLoginEnabled) {
            // 开启：走一键登录
            helper.startOneKeyLogin(App.context, object : LoginCallback {
                override fun onLoginSuccess(loginToken: String?) {
                    if (loginToken.isNullOrEmpty()) {
                        LoginActivity.start()
                        finish()
                        return
                    }
                    // 调用后端一键登录接口
                    performLoginWithOneKeyToken(loginToken)
                }

                override fun onLoginFailed(error: String) {
                    LoginActivity.start()
                    finish()
                }

                override fun onSmsLogin() {
                    LoginActivity.start()
                    finish()
                }
            })
        } else {
            // 关闭：直接启动 LoginActivity
            LoginActivity.start()
            finish()
        }
    }

    /**
     * 执行一键登录（调用后端接口）
     */
    private fun performLoginWithOneKeyToken(loginToken: String) {
        val request = LoginRequest.createOneKeyLogin(loginToken)
        // The LoginResponse's isSuccess decides the outcome. A transport error and a rejected
        // login both end at LoginActivity, and only a rejection shows its errorMsg.
        OkHttpUtil.postJson("/user/login", request, null,
            LoginResponse::class.java, object : NetworkCallback<LoginResponse> {
                override fun onSuccess(data: LoginResponse) {
                    if (data.isSuccess) {
                        handleLoginResponse(data, "一键登录")
                    } else {
                        hideLoading()
                        ToastUtil.show("一键登录失败：${data.errorMsg}")
                        LoginActivity.start()
                        finish()
                    }
                }

                override fun onError(code: Int, message: String, throwable: Throwable?) {
                    hideLoading()
                    LoginActivity.start()
                    finish()
                }
            })
    }

    /**
     * 处理登录响应
     */
    private fun handleLoginResponse(data: LoginResponse, loginMethod: String) {
        // The login data is saved first, and the IM token is then read back through UserManager.
        // The return inside let exits the whole method, so the fallback below runs only when the
        // response failed or its data is null.
        if (data.isSuccess) {
            data.data?.let { loginData ->
                UserManager.saveLoginData(loginData)
                // connectRongCloud is called without turnToBindWechat, so it defaults to true and
                // a fresh login is routed by its binding state.
                UserManager.getImToken()?.let { connectRongCloud(it); return }
                // 没有融云token，直接进入主页面
                startMainActivity(true)
                finish()
                return
            }
        }
        LoginActivity.start()
        finish()
    }

    /**
     * 进入主页面
     */
    fun startMainActivity(turnToBindWechat: Boolean) {
        // For example, bindWechat == 1 opens MainActivity, while 0 or any other value opens
        // BindWechatActivity. The else branch always opens MainActivity.
        if (turnToBindWechat) {
            val intent = Intent(
                this,
                if (UserManager.bindWechat == 1) MainActivity::class.java else BindWechatActivity::class.java
            )
            // NEW_TASK with CLEAR_TASK discards the existing task, so Back cannot return to the
            // splash or login screens. Callers still call finish() themselves.
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            startActivity(intent)
            // The fade transition replaces the default animation, and it has to be set right after
            // startActivity.
            overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
        } else {
            val intent = Intent(this, MainActivity::class.java)
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            startActivity(intent)
            overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
        }
    }
}
