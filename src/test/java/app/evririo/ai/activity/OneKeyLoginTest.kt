package app.evririo.ai.activity

import app.evririo.ai.StandInTest
import app.evririo.ai.obfuscated.LoginCallback
import app.evririo.ai.obfuscated.OneKeyLoginHelper
import app.evririo.ai.utils.SpUtil
import app.evririo.ai.utils.UserManager
import io.rong.imlib.RongIMClient
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.Robolectric

/** Issue 5: the launch flow's one-key login over the carrier SDK stand-in (System property onekey.phone). */
class OneKeyLoginTest : StandInTest() {
    /** Guide already seen: SplashActivity goes straight to its login check. */
    @Before
    fun guideSeen() = SpUtil.putBoolean(app, "guide_shown", true)

    private fun launch() = Robolectric.buildActivity(SplashActivity::class.java).setup()

    @Test
    fun noCarrierNumberFallsBackToSmsLogin() {
        startSdks(onekeyPhone = null)
        assertFalse(OneKeyLoginHelper.instance.isOneKeyLoginEnabled)
        launch()
        nextActivity(LoginActivity::class.java)
        assertFalse(UserManager.isLogin())
    }

    @Test
    fun carrierTokenLogsInAtTheBackend() {
        val phone = "13700000001"
        startSdks(onekeyPhone = phone)
        assertTrue(OneKeyLoginHelper.canOneKeyLogin())
        var token: String? = null
        OneKeyLoginHelper.startOneKeyLogin(app, object : LoginCallback {
            override fun onLoginSuccess(loginToken: String?) { token = loginToken }
            override fun onLoginFailed(error: String?) { token = "failed: $error" }
            override fun onSmsLogin() { token = "sms" }
        })
        waitFor("one-key token") { token != null }
        assertEquals("onekey:$phone", token)
        // SplashActivity logs in with the token, connects the IM and, WeChat not bound yet, asks to bind it
        launch()
        nextActivity(BindWechatActivity::class.java)
        assertTrue(UserManager.isLogin())
        assertEquals(phone, UserManager.getBindPhone())
        assertEquals(RongIMClient.ConnectionStatusListener.ConnectionStatus.CONNECTED, RongIMClient.getInstance().currentConnectionStatus)
    }
}
