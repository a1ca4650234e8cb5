package app.evririo.ai.signin

import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.View
import app.evririo.ai.activity.BindWechatActivity
import app.evririo.ai.activity.GuideActivity
import app.evririo.ai.activity.LoginActivity
import app.evririo.ai.activity.MainActivity
import app.evririo.ai.activity.PhoneLoginActivity
import app.evririo.ai.activity.SplashActivity
import app.evririo.ai.activity.VerificationCodeActivity
import app.evririo.ai.activity.WebViewActivity
import app.evririo.ai.api.FriendApi
import app.evririo.ai.model.FriendUpdateInfoRequest
import app.evririo.ai.model.FriendUpdateInfoResponse
import app.evririo.ai.utils.UserManager
import com.tencent.mm.opensdk.modelbase.BaseResp
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** Jobs 5-8: one-key login, the terms check, WeChat login, SMS code login, from the screens the app opens. */
class SignInTest : SignInBase() {
    private fun loginScreen(tick: Boolean = true) = Robolectric.buildActivity(LoginActivity::class.java).setup().get().also {
        if (tick) it.binding.ivAgree.performClick()
        idle()
    }

    /** Job 5: first launch after the privacy dialog: the guide's last page logs in with the carrier token. */
    @Test
    fun oneKeyLoginFromTheGuide() {
        val phone = "13700000501"
        startSdks()
        UserManager.saveLoginData(login(phone))
        check(call<FriendUpdateInfoResponse> { FriendApi.updateInfo(FriendUpdateInfoRequest.createBindWechat("wx:guide"), it) }.data!!.isSuccess())
        UserManager.clearLoginData()

        startSdks(onekeyPhone = phone)
        Robolectric.buildActivity(SplashActivity::class.java).setup()
        val guide = follow(GuideActivity::class.java)
        repeat(4) { guide.binding.nextButton.performClick(); idle() }
        nextActivity(MainActivity::class.java)
        assertEquals(phone, UserManager.getBindPhone())
        assertEquals(1, UserManager.getBindWechat())
        assertTrue(imConnected())
    }

    /** Job 6: both login buttons refuse until the terms are ticked; the two links open the pages. */
    @Test
    fun termsMustBeAccepted() {
        startSdks()
        val login = loginScreen(tick = false)
        while (shadowOf(app).nextStartedActivity != null) Unit
        for (button in listOf(login.binding.btnWechatLogin, login.binding.btnPhoneLogin)) {
            button.performClick(); idle()
            assertEquals("请阅读并同意用户协议和隐私政策", toast())
        }
        assertNull(shadowOf(app).nextStartedActivity)

        val text = login.binding.tvPrivacy.text as Spanned
        val pages = text.getSpans(0, text.length, ClickableSpan::class.java).map {
            it.onClick(login.binding.tvPrivacy)
            shadowOf(app).nextStartedActivity.also { i -> assertEquals(WebViewActivity::class.java.name, i.component!!.className) }
                .getStringExtra("url")!!.substringAfterLast('/')
        }
        assertEquals(listOf("use1.html", "yinsi.html"), pages)

        login.binding.ivAgree.performClick()
        login.binding.btnPhoneLogin.performClick()
        follow(PhoneLoginActivity::class.java)
    }

    /** Job 7: no WeChat app: the app says so; WeChat's auth response for an unknown WeChat binds it to the carrier number. */
    @Test
    fun wechatLogin() {
        val phone = "13700000701"
        startSdks(onekeyPhone = phone)
        val login = loginScreen()
        login.binding.btnWechatLogin.performClick(); idle()
        assertEquals("微信登录失败: 请先安装微信应用", toast())
        assertTrue(login.binding.btnWechatLogin.isEnabled)

        installWechat()
        login.binding.btnWechatLogin.performClick(); idle()
        assertFalse(login.binding.btnWechatLogin.isEnabled)
        wechatAllows("alice")
        follow(BindWechatActivity::class.java)
        assertEquals(phone, UserManager.getBindPhone())
        assertNull(UserManager.getPendingBindKey())
        assertTrue(imConnected())

        // the WeChat account is now bound: the next WeChat login goes straight in
        UserManager.clearLoginData()
        val again = loginScreen()
        again.binding.btnWechatLogin.performClick(); idle()
        wechatAllows("alice")
        nextActivity(MainActivity::class.java)
        assertEquals(phone, UserManager.getBindPhone())
    }

    /** Job 7's other answers: cancelling in WeChat says so and frees the buttons; a refusal is a failure. */
    @Test
    fun wechatCancelledOrRefused() {
        startSdks()
        installWechat()
        val login = loginScreen()
        for ((answer, said) in listOf(BaseResp.ErrCode.ERR_USER_CANCEL to "已取消微信登录", BaseResp.ErrCode.ERR_AUTH_DENIED to "微信登录失败: 用户拒绝授权")) {
            login.binding.btnWechatLogin.performClick(); idle()
            wechatAnswers(answer)
            assertEquals(said, toast())
            assertTrue(login.binding.btnPhoneLogin.isEnabled)
        }
        assertFalse(UserManager.isLogin())
    }

    /** Jobs 7 and 8: an unknown WeChat without a carrier number goes on by SMS; the code login binds the WeChat (/user/bind). */
    @Test
    fun wechatWithoutCarrierNumberBindsBySms() {
        val phone = "13700000702"
        startSdks()
        installWechat()
        loginScreen().binding.btnWechatLogin.performClick(); idle()
        wechatAllows("dora")
        val v = codeScreen(phone, follow(PhoneLoginActivity::class.java))
        enter(v, server.lastSmsCode(phone)!!)
        follow(BindWechatActivity::class.java)
        assertNull(UserManager.getPendingBindKey())

        UserManager.clearLoginData()
        loginScreen().binding.btnWechatLogin.performClick(); idle()
        wechatAllows("dora")
        nextActivity(MainActivity::class.java)
        assertEquals(phone, UserManager.getBindPhone())
    }

    private fun codeScreen(phone: String, phoneScreen: PhoneLoginActivity? = null): VerificationCodeActivity {
        val p = phoneScreen ?: loginScreen().let {
            it.binding.btnPhoneLogin.performClick(); idle()
            follow(PhoneLoginActivity::class.java)
        }
        p.binding.etPhoneNumber.setText(phone)
        p.binding.btnGetCode.performClick()
        return follow(VerificationCodeActivity::class.java)
    }

    private fun enter(v: VerificationCodeActivity, code: String) {
        val boxes = with(v.binding) { listOf(etCode1, etCode2, etCode3, etCode4) }
        code.forEachIndexed { i, c -> boxes[i].setText(c.toString()); if (i < 3) assertTrue(boxes[i + 1].isFocused) }
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
    }

    /** Job 8: phone, SMS code from the stand-in, the four boxes, then the app's next screen with the session saved. */
    @Test
    fun smsCodeLogin() {
        val phone = "13700000801"
        startSdks()
        val v = codeScreen(phone)
        assertTrue(v.binding.tvPhone.text.toString().endsWith("+86 $phone"))
        enter(v, server.lastSmsCode(phone)!!)
        follow(BindWechatActivity::class.java)
        assertTrue(UserManager.isLogin())
        assertEquals(phone, UserManager.getBindPhone())
        assertTrue(imConnected())
    }

    /** Job 8's checks: a bad number sends nothing; a wrong code shows the tip and clears; resend only after 60 s. */
    @Test
    fun badPhoneWrongCodeAndResend() {
        startSdks()
        val p = Robolectric.buildActivity(PhoneLoginActivity::class.java).setup().get()
        p.binding.etPhoneNumber.setText("12700000802")
        p.binding.btnGetCode.performClick(); idle()
        assertEquals("请输入正确的手机号", toast())
        assertNull(server.lastSmsCode("12700000802"))

        val phone = "13700000802"
        val v = codeScreen(phone)
        val first = server.lastSmsCode(phone)!!
        enter(v, if (first == "0000") "1111" else "0000")
        waitFor("error tip") { v.binding.errorTip.visibility == View.VISIBLE }
        assertEquals("验证码错误，请重新输入", toast())
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
        assertEquals("", v.binding.etCode1.text.toString() + v.binding.etCode4.text)
        assertFalse(UserManager.isLogin())

        assertFalse(v.binding.resendButton.isEnabled)
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(61))
        assertTrue(v.binding.resendButton.isEnabled)
        assertEquals(View.INVISIBLE, v.binding.errorTip.visibility)
        server.advanceClock(60_000)
        v.binding.resendButton.performClick()
        waitFor("new code") { toast()!!.startsWith("验证码已重新发送") }
        enter(v, server.lastSmsCode(phone)!!)
        follow(BindWechatActivity::class.java)
        assertEquals(phone, UserManager.getBindPhone())
    }

    /** Jobs 5 and 8 when the login request can't reach the server: a code is not called wrong, and the splash and
     *  the guide's one-key login open the login screen. */
    @Test
    fun loginRequestsThatCannotReachTheServer() {
        val phone = "13700000803"
        startSdks(onekeyPhone = phone)
        val v = codeScreen(phone)
        cutOffServer()
        enter(v, server.lastSmsCode(phone)!!)
        waitFor("network error") { toast() == "网络错误，请稍后重试" }
        assertEquals(View.INVISIBLE, v.binding.errorTip.visibility)

        Robolectric.buildActivity(SplashActivity::class.java).setup()
        val guide = follow(GuideActivity::class.java)
        repeat(4) { guide.binding.nextButton.performClick(); idle() }
        nextActivity(LoginActivity::class.java)
        Robolectric.buildActivity(SplashActivity::class.java).setup()
        nextActivity(LoginActivity::class.java)
    }

    /** After login the IM is connected with the session's token: one it doesn't know (or none) is reported, not connected. */
    @Test
    fun imRefusesAWrongToken() {
        startSdks()
        assertEquals("Token错误", connect("imt_wrong"))
        assertFalse(imConnected())
        assertEquals("融云Token为空", connect(" "))
    }
}
