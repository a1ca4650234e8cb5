package app.evririo.ai.signin

import app.evririo.ai.StandInTest
import app.evririo.ai.model.LoginData
import app.evririo.ai.utils.UserManager
import app.evririo.ai.wxapi.WXEntryActivity
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.SendAuth
import io.rong.imlib.RongIMClient
import org.junit.After
import org.robolectric.Robolectric
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.RealObject
import org.robolectric.shadow.api.Shadow
import org.robolectric.util.ReflectionHelpers.ClassParameter

/** Helpers of the sign-in tests: screens opened from the intents the app started, toasts, a saved session. */
@Config(shadows = [WechatApp::class])
abstract class SignInBase : StandInTest() {
    /** A signed-in user (SMS login at the stand-in) with the IM connected, as the app leaves it after login. */
    fun signedIn(phone: String): LoginData {
        startSdks()
        return login(phone).also { UserManager.saveLoginData(it); check(connect(it.imToken!!) == null) }
    }

    fun installWechat() { WechatApp.installed = true }

    @After
    fun uninstallWechat() { WechatApp.installed = false; WechatApp.requests.clear() }

    /** WeChat answers the app's last auth request through WXEntryActivity: [errCode], and the code of identity [wechat]. */
    fun wechatAnswers(errCode: Int, wechat: String? = null) {
        val req = WechatApp.requests.removeLast() as SendAuth.Req
        check(req.scope == "snsapi_userinfo")
        Robolectric.buildActivity(WXEntryActivity::class.java).create().get()
            .onResp(SendAuth.Resp().also { it.errCode = errCode; it.code = wechat?.let { w -> "wx:$w" }; it.state = req.state })
        idle()
    }

    fun wechatAllows(wechat: String) = wechatAnswers(BaseResp.ErrCode.ERR_OK, wechat)

    fun imConnected() = RongIMClient.getInstance().currentConnectionStatus ==
        RongIMClient.ConnectionStatusListener.ConnectionStatus.CONNECTED
}

/**
 * The WeChat app as the OpenSDK sees it. Absent on this machine (the SDK answers for itself) until a test installs it;
 * then it supports login and takes the app's requests, which the test answers through WXEntryActivity as WeChat would.
 */
@Implements(className = WechatApp.API, isInAndroidSdk = false)
class WechatApp {
    @RealObject
    lateinit var real: Any

    @Implementation
    fun isWXAppInstalled(): Boolean = installed || Shadow.directlyOn<Boolean>(real, API, "isWXAppInstalled")

    @Implementation
    fun getWXAppSupportAPI(): Int = if (installed) 0x27000D00 else Shadow.directlyOn<Int>(real, API, "getWXAppSupportAPI")

    @Implementation
    fun sendReq(req: BaseReq): Boolean = if (installed) requests.add(req)
        else Shadow.directlyOn<Boolean>(real, API, "sendReq", ClassParameter.from(BaseReq::class.java, req))

    companion object {
        const val API = "com.tencent.mm.opensdk.openapi.BaseWXApiImplV10"
        var installed = false
        val requests = mutableListOf<BaseReq>()
    }
}
