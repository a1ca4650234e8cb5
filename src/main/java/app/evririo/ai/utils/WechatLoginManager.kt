/*
 * Wraps the WeChat open SDK for sign-in through a singleton. init creates and registers one shared
 * IWXAPI. startWechatLogin checks that WeChat is installed and new enough, stores the caller's
 * callback and sends an authorization request. handleWechatLoginResult later delivers the outcome
 * to that stored callback once and then clears it. init must run before any login. A second login
 * started before a result arrives replaces the first callback.
 */
package app.evririo.ai.utils

import android.content.Context
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory

/**
 * 微信登录管理类
 * 
 * 功能:
 * - 微信SDK初始化
 * - 发起微信登录请求
 * - 处理微信授权回调
 * - 管理微信登录流程
 * 
 * 使用方式:
 * WechatLoginManager.init(context)
 * WechatLoginManager.startWechatLogin(callback) // 发起登录
 */
object WechatLoginManager {
    
    private const val TAG = "WechatLoginManager"
    
    // 微信SDK实例
    private var wxApi: IWXAPI? = null
    
    // 登录回调
    private var loginCallback: WechatLoginCallback? = null

    /**
     * 获取微信API实例
     * 
     * @return 微信API接口实例，未初始化时返回null
     */
    fun getWXAPI(): IWXAPI? {
        return wxApi
    }
    
    /**
     * 初始化微信SDK
     * 
     * @param context 应用上下文
     * @return 初始化是否成功
     */
    fun init(context: Context): Boolean {
          // Any exception makes init return false. If registerApp itself throws, wxApi still keeps
          // the instance that was created.
          return try {
            // 微信AppID
              val appId = "YOUR_WECHAT_APP_ID"
            
            // 创建微信API实例
            wxApi = WXAPIFactory.createWXAPI(context, appId, true)
            
            // 注册到微信
            val registerSuccess = wxApi?.registerApp(appId) ?: false

            registerSuccess
        } catch (e: Exception) {

            false
        }
    }
    
    /**
     * 检查微信是否已安装
     */
    fun isWechatInstalled(): Boolean {
        // A missing API instance counts as not installed.
        return wxApi?.isWXAppInstalled ?: false
    }
    
    /**
     * 检查微信版本是否支持登录
     */
    fun isWechatSupportLogin(): Boolean {
        // Elvis binds tighter than the comparison, so a null instance gives 0 and therefore false.
        // The result is true only for a positive API level.
        return wxApi?.wxAppSupportAPI ?: 0 > 0
    }
    
    /**
     * 发起微信登录请求
     * 
     * @param callback 登录结果回调
     */
    fun startWechatLogin(callback: WechatLoginCallback) {

        
        // 检查微信SDK是否已初始化
        if (wxApi == null) {

            // Checks run in order: initialized, installed, then version. Each failure reports
            // immediately and saves no callback.
            callback.onWechatLoginFailed("微信SDK未初始化")
            return
        }
        
        // 检查微信是否已安装
        if (!isWechatInstalled()) {

            callback.onWechatLoginFailed("请先安装微信应用")
            return
        }
        
        // 检查微信版本是否支持登录
        if (!isWechatSupportLogin()) {

            callback.onWechatLoginFailed("微信版本过低，请升级微信")
            return
        }
        
        // 保存回调
        loginCallback = callback

        
        // 构造微信授权请求
        val req = SendAuth.Req().apply {
            scope = "snsapi_userinfo"                                  // 只请求基本信息
            // The current milliseconds make the state value differ between repeated requests.
            state = "evririo_wechat_login_${System.currentTimeMillis()}"  // 状态参数
        }

        // 发起微信授权请求
        val success = wxApi?.sendReq(req) ?: false
        if (!success) {
            // Dropping the callback here stops a late result from reaching a login that already
            // reported failure.
            loginCallback = null
            callback.onWechatLoginFailed("发起微信登录失败")
        }
    }
    
    /**
     * 处理微信登录结果
     * 
     * @param success 登录是否成功
     * @param authCode 微信授权码（成功时不为空）
     * @param errorMessage 错误信息（失败时不为空）
     */
    fun handleWechatLoginResult(success: Boolean, authCode: String?, errorMessage: String?) {


        val callback = loginCallback
        if (callback == null) {

            // A result with no pending login, either never started or already delivered, is
            // ignored.
            return
        }
        
        try {
            // Success with a null or empty code falls through to the failure branches.
            if (success && !authCode.isNullOrEmpty()) {

                callback.onWechatLoginSuccess(authCode)
            } else {
                // 处理失败情况
                if (errorMessage?.contains("取消") == true) {

                    callback.onWechatLoginCancelled()
                } else {

                    callback.onWechatLoginFailed(errorMessage ?: "微信登录失败")
                }
            }
        } finally {
            // 清理回调引用

            loginCallback = null
        }
    }
    
    /**
     * 微信登录回调接口
     */
    interface WechatLoginCallback {
        fun onWechatLoginSuccess(authCode: String)
        fun onWechatLoginCancelled()
        fun onWechatLoginFailed(errorMessage: String)
    }
}
