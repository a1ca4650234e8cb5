/*
 * Receives WeChat SDK callback intents for the app and turns a WeChat login reply into one result
 * report. onCreate and onNewIntent pass the incoming intent to the IWXAPI held by
 * WechatLoginManager, which calls back onReq or onResp on this activity. onResp sends SendAuth
 * replies to handleWechatLoginResponse, which maps the error code and auth code to a single
 * WechatLoginManager.handleWechatLoginResult call. The activity has no UI and closes itself once
 * the callback is handled.
 */
package app.evririo.ai.wxapi

import android.app.Activity
import android.content.Intent
import android.os.Bundle

import app.evririo.ai.utils.WechatLoginManager

import com.tencent.mm.opensdk.constants.ConstantsAPI
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler

class WXEntryActivity : Activity(), IWXAPIEventHandler {
    companion object {
        private const val TAG = "WXEntryActivity"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        
        // 使用WechatLoginManager获取WXAPI实例
        val wxapi = WechatLoginManager.getWXAPI()
        // If the API instance has not been created, the activity closes without reporting any
        // login result, so a waiting caller gets no callback.
        if (wxapi != null) {
            // 处理Intent并注册响应
            if (!wxapi.handleIntent(intent, this)) {
                // 处理失败，直接关闭当前Activity
                finish()
            }
        } else {
            // WXAPI未初始化，关闭Activity
            finish()
        }
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // Replaces the stored intent so that later reads of getIntent see this delivery instead of
        // the one that first started the activity.
        setIntent(intent)
        
        val wxapi = WechatLoginManager.getWXAPI()
        if (wxapi != null) {
            wxapi.handleIntent(intent, this)
        }
    }

    // 微信发送请求到第三方应用时，会回调到该方法
    override fun onReq(req: BaseReq?) {
        // Requests coming from WeChat are not acted on; the activity just closes.
        finish()
    }

    // 第三方应用请求的响应结果，会回调到该方法
    override fun onResp(resp: BaseResp?) {
        try {
            // A null resp makes the subject null and falls to the else branch, so nothing is
            // reported and the activity only closes.
            when (resp?.type) {
                ConstantsAPI.COMMAND_SENDAUTH -> {
                    // 处理微信登录响应
                    val authResponse = resp as? SendAuth.Resp
                    handleWechatLoginResponse(authResponse)
                }
                else -> {
                    // 其他响应类型不处理
                }
            }
        } catch (e: Exception) {
            // 处理异常
            WechatLoginManager.handleWechatLoginResult(
                success = false,
                authCode = null,
                errorMessage = "处理微信响应异常: ${e.message}"
            )
        } finally {
            // 确保Activity最终会关闭
            finish()
        }
    }

    /**
     * 处理微信登录响应
     */
    private fun handleWechatLoginResponse(authResponse: SendAuth.Resp?) {
        // A missing auth response is reported as a failure and nothing further is read.
        if (authResponse == null) {
            // 微信登录响应为空
            WechatLoginManager.handleWechatLoginResult(
                success = false,
                authCode = null,
                errorMessage = "微信登录响应为空"
            )
            return
        }

        // 处理响应中的授权码
        val authCode = authResponse.code
        // An empty string counts the same as null, so a code of "" never reaches the success
        // branch.
        val codeValid = authCode != null && authCode.isNotEmpty()
        val errorCode = authResponse.errCode
        
        // Each branch makes exactly one result call, so the caller receives one outcome per reply.
        when (errorCode) {
            // The reply is reported as a success only when ERR_OK comes with a usable code; ERR_OK
            // with a missing code is reported as a failure.
            BaseResp.ErrCode.ERR_OK -> {
                // 授权成功
                if (codeValid) {
                    // 授权成功，获取到授权码
                    WechatLoginManager.handleWechatLoginResult(
                        success = true,
                        authCode = authResponse.code,
                        errorMessage = null
                    )
                } else {
                    // 授权成功但授权码为空
                    WechatLoginManager.handleWechatLoginResult(
                        success = false,
                        authCode = null,
                        errorMessage = "授权码为空"
                    )
                }
            }
            BaseResp.ErrCode.ERR_USER_CANCEL -> {
                // 用户取消授权
                WechatLoginManager.handleWechatLoginResult(
                    success = false,
                    authCode = null,
                    errorMessage = "用户取消授权"
                )
            }
            
            BaseResp.ErrCode.ERR_AUTH_DENIED -> {
                // 用户拒绝授权
                WechatLoginManager.handleWechatLoginResult(
                    success = false,
                    authCode = null,
                    errorMessage = "用户拒绝授权"
                )
            }

            BaseResp.ErrCode.ERR_UNSUPPORT -> {
                // 微信版本不支持
                WechatLoginManager.handleWechatLoginResult(
                    success = false,
                    authCode = null,
                    errorMessage = "微信版本不支持，请升级微信"
                )
            }
            
            else -> {
                // 其他错误码
                WechatLoginManager.handleWechatLoginResult(
                    success = false,
                    authCode = null,
                    errorMessage = "微信登录失败，错误码: ${authResponse.errCode}, 错误信息: ${authResponse.errStr}"
                )
            }
        }
    }
}
