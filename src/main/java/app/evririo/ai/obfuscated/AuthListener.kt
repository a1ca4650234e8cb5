package app.evririo.ai.obfuscated

import com.mobile.auth.gatewayauth.TokenResultListener

/**
 * 一键登录 SDK 启动时的环境检查结果（kind 5），交给 OneKeyLoginHelper
 */
class AuthListener(val kind: Int) : TokenResultListener {
    override fun onTokenSuccess(ret: String) {
        OneKeyLoginHelper.instance.onEnvChecked(ret, true)
    }

    override fun onTokenFailed(ret: String) {
        OneKeyLoginHelper.instance.onEnvChecked(ret, false)
    }
}
