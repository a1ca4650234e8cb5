package app.evririo.ai.network

import app.evririo.ai.Got
import app.evririo.ai.StandInTest
import app.evririo.ai.activity.LoginActivity
import app.evririo.ai.api.FriendApi
import app.evririo.ai.api.LoginApi
import app.evririo.ai.api.SmsCodeApi
import app.evririo.ai.api.UserApi
import app.evririo.ai.model.GoodsInfoResponse
import app.evririo.ai.model.LoginResponse
import app.evririo.ai.model.QueryUserInfoResponse
import app.evririo.ai.model.SendSmsCodeResponse
import app.evririo.ai.utils.UserManager
import io.rong.imlib.RongIMClient
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import java.net.ServerSocket
import java.util.Base64

/** The app's api objects and OkHttpUtil against the stand-in backend. */
class BackendTest : StandInTest() {
    @Before
    fun setUp() = startSdks()

    @Test
    fun smsCodeLoginThenAuthorisedCalls() {
        val phone = "13800000001"
        assertTrue(call<SendSmsCodeResponse> { SmsCodeApi.sendSmsCode(phone, it) }.data!!.isSuccess)
        // a second code within the resend interval is refused by the server's business code
        val again = call<SendSmsCodeResponse> { SmsCodeApi.sendSmsCode(phone, it) }
        assertEquals(429, again.code)
        assertEquals("发送过于频繁，请稍后重试", SmsCodeApi.getErrorMessage(again.code, again.message!!))
        val wrong = call<LoginResponse> { LoginApi.loginWithPhoneCode(phone, "wrong", it) }
        assertEquals(1001, wrong.code)
        assertEquals("验证码错误", wrong.message)

        val login = call<LoginResponse> { LoginApi.loginWithPhoneCode(phone, server.lastSmsCode(phone)!!, it) }.data!!
        UserManager.saveLoginData(login.data!!)
        assertTrue(UserManager.isLogin())
        val me = call<QueryUserInfoResponse> { FriendApi.queryUserInfo(UserManager.getImUserId()!!, it) }.data!!
        assertEquals(phone, me.data!!.single().phone)
        assertEquals(UserManager.getUserId(), me.data!!.single().userId)
        assertTrue(call<GoodsInfoResponse> { UserApi.getGoodsInfo(it) }.data!!.data!!.isNotEmpty())
    }

    @Test
    fun errorsAreMappedToTheAppsCodes() {
        // bad phone: refused locally, at once (no request)
        val bad = Got<SendSmsCodeResponse>().also { SmsCodeApi.sendSmsCode("12345678901", it) }
        assertEquals(-1 to "手机号格式不正确", bad.code to bad.message)

        UserManager.saveLoginData(login("13800000002"))
        val notFound = call<String> { OkHttpUtil.postJson("/user/noSuchThing", emptyMap<String, Any>(), clazz = String::class.java, callback = it) }
        assertEquals(404 to "请求的资源不存在", notFound.code to notFound.message)
        val base64 = server.baseUrl() + "/demo/httpbin/base64/"
        val empty = call<LoginResponse> { OkHttpUtil.get(base64, clazz = LoginResponse::class.java, callback = it) }
        assertEquals(-1 to "响应体为空", empty.code to empty.message)
        val text = Base64.getUrlEncoder().encodeToString("not json".toByteArray())
        val garbled = call<LoginResponse> { OkHttpUtil.get(base64 + text, clazz = LoginResponse::class.java, callback = it) }
        assertEquals(-1003, garbled.code)
        assertTrue(garbled.message, garbled.message!!.startsWith("JSON解析失败"))
        val port = ServerSocket(0).use { it.localPort }
        val refused = call<String> { OkHttpUtil.get("http://127.0.0.1:$port/app", clazz = String::class.java, callback = it) }
        assertEquals(NetworkException.ERROR_NETWORK to "连接失败", refused.code to refused.message)
    }

    @Test
    fun unknownTokenSignsOut() {
        UserManager.saveLoginData(login("13800000003"))
        assertNull(connect(UserManager.getImToken()!!))
        UserManager.updateToken("tk_unknown")
        val r = call<QueryUserInfoResponse> { FriendApi.queryUserInfo(UserManager.getImUserId()!!, it) }
        assertEquals(401 to "认证失败，请重新登录", r.code to r.message)
        // HeaderInterceptor logs out of the IM; RongTool2's SIGN_OUT handling clears the login and opens LoginActivity
        waitFor("sign out") { RongIMClient.getInstance().currentConnectionStatus == RongIMClient.ConnectionStatusListener.ConnectionStatus.SIGN_OUT }
        nextActivity(LoginActivity::class.java)
        assertFalse(UserManager.isLogin())
        assertNull(UserManager.getToken())
    }
}
