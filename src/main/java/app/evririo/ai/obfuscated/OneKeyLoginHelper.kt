package app.evririo.ai.obfuscated

import android.content.Context

import app.evririo.ai.utils.thread.CommonThreadPool

import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper
import com.mobile.auth.gatewayauth.PreLoginResultListener
import com.mobile.auth.gatewayauth.ResultCode
import com.mobile.auth.gatewayauth.TokenResultListener
import com.mobile.auth.gatewayauth.model.TokenRet

/**
 * 运营商一键登录：App 启动时检查环境（AuthListener）并预取登录页，之后拉起授权拿 token
 */
class OneKeyLoginHelper private constructor() {
    /** App.initThirdParty 里创建的 SDK 实例 */
    lateinit var authHelper: PhoneNumberAuthHelper

    /** 环境检查通过（本机号码可一键登录） */
    var isOneKeyLoginEnabled = false
        private set

    /** 登录页预取完成 */
    var isPrefetchReady = false
        private set

    internal fun onEnvChecked(ret: String, ok: Boolean) {
        isOneKeyLoginEnabled = ok && codeOf(ret) == ResultCode.CODE_ERROR_ENV_CHECK_SUCCESS
        if (!isOneKeyLoginEnabled) return
        authHelper.accelerateLoginPage(PREFETCH_TIMEOUT, object : PreLoginResultListener {
            override fun onTokenSuccess(vendor: String) {
                isPrefetchReady = true
            }

            override fun onTokenFailed(vendor: String, ret: String) {
                isPrefetchReady = false
            }
        })
    }

    /** 拉起授权页获取登录 token；用户取消（700000）不回调 */
    fun startOneKeyLogin(context: Context?, callback: LoginCallback?) {
        authHelper.setAuthListener(object : TokenResultListener {
            override fun onTokenSuccess(ret: String) {
                val tokenRet = try {
                    TokenRet.fromJson(ret)
                } catch (e: Exception) {
                    callback?.onLoginFailed(e.message)
                    return
                }
                // 600001 只是授权页已拉起，600000 才带 token
                if (tokenRet.code == ResultCode.CODE_SUCCESS) {
                    authHelper.setAuthListener(null)
                    CommonThreadPool.runOnUi { callback?.onLoginSuccess(tokenRet.token) }
                }
            }

            override fun onTokenFailed(ret: String) {
                authHelper.hideLoginLoading()
                if (codeOf(ret) != ResultCode.CODE_ERROR_USER_CANCEL) callback?.onLoginFailed(ret)
                authHelper.quitLoginPage()
                authHelper.setAuthListener(null)
            }
        })
        authHelper.getLoginToken(context, LOGIN_TIMEOUT)
    }

    /** 环境不可用时直接回调失败，否则拉起一键登录 */
    fun checkAuthAndLogin(context: Context?, callback: LoginCallback?) {
        if (!isOneKeyLoginEnabled) callback?.onLoginFailed("当前环境不支持一键登录")
        else startOneKeyLogin(context, callback)
    }

    companion object {
        private const val PREFETCH_TIMEOUT = 5000
        private const val LOGIN_TIMEOUT = 5000

        @JvmStatic
        val instance = OneKeyLoginHelper()

        @JvmStatic
        @JvmName("instance")
        fun getInstance() = instance

        @JvmStatic
        fun canOneKeyLogin() = instance.isOneKeyLoginEnabled && instance.isPrefetchReady

        fun startOneKeyLogin(context: Context?, callback: LoginCallback?) = instance.startOneKeyLogin(context, callback)

        private fun codeOf(ret: String) = try {
            TokenRet.fromJson(ret).code
        } catch (e: Exception) {
            null
        }
    }
}
