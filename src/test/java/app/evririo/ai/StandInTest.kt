package app.evririo.ai

import android.app.Application
import android.os.Looper
import app.evririo.ai.api.LoginApi
import app.evririo.ai.api.SmsCodeApi
import app.evririo.ai.app.App
import app.evririo.ai.model.LoginData
import app.evririo.ai.model.LoginResponse
import app.evririo.ai.model.SendSmsCodeResponse
import app.evririo.ai.network.NetworkCallback
import app.evririo.ai.utils.RongCloudMessageManager
import app.evririo.ai.utils.SpUtil
import io.rong.imlib.RongIMClient
import org.junit.After
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import android.widget.TextView
import stub.server.AppServer

/** One stand-in server per process (like the IM client it serves): user ids stay unique across tests. */
object Backend {
    val server: AppServer by lazy { AppServer.start(0) }
}

/** A NetworkCallback that keeps what it was given. */
class Got<T> : NetworkCallback<T> {
    var data: T? = null
    var code = 0
    var message: String? = null
    var done = false
    override fun onSuccess(data: T) { this.data = data; done = true }
    override fun onError(code: Int, message: String, throwable: Throwable?) { this.code = code; this.message = message; done = true }
}

/** Base of the tests that run the app's code against the stand-ins (server, IM relay, one-key SDK). */
@RunWith(RobolectricTestRunner::class)
// the WeChat SDK's classes lack stack map frames: instrumenting them lets Robolectric compute the frames
@Config(instrumentedPackages = ["com.tencent.mm.opensdk"])
abstract class StandInTest {
    val server get() = Backend.server
    val app: Application get() = RuntimeEnvironment.getApplication()

    /** The user agreed to the privacy terms: the app sets up its SDKs (SplashActivity's agree button). */
    fun startSdks(onekeyPhone: String? = null) {
        System.setProperty("app.server", server.baseUrl())
        if (onekeyPhone == null) System.clearProperty("onekey.phone") else System.setProperty("onekey.phone", onekeyPhone)
        SpUtil.putBoolean(app, "agree_privacy", true)
        App.initThirdParty(app)
        idle()
    }

    /** Ends the IM session inside this test, so no status change reaches the next one. */
    @After
    fun signOut() {
        RongIMClient.getInstance().logout()
        idle()
    }

    fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** The text of the app's last toast (ToastUtil's custom layout, or a plain one). */
    open fun toast(): String? = ShadowToast.getLatestToast()?.let { t ->
        t.view?.findViewById<TextView>(R.id.tv_message)?.text?.toString() ?: ShadowToast.getTextOfLatestToast()
    }

    /** Runs the main looper until cond holds (background work posts its results there); a cond that throws (a list
     *  being refilled) counts as not yet. */
    fun waitFor(what: String, ms: Long = 8000, cond: () -> Boolean) {
        val end = System.currentTimeMillis() + ms
        while (true) {
            idle()
            if (runCatching(cond).getOrDefault(false)) return
            if (System.currentTimeMillis() > end) throw AssertionError("timed out waiting for $what")
            Thread.sleep(20)
        }
    }

    fun <T> call(start: (Got<T>) -> Unit): Got<T> = Got<T>().also { start(it); waitFor("response") { it.done } }

    /** The next activity the app starts (skipping others), within a few seconds. */
    fun nextActivity(cls: Class<*>) = waitFor("start of ${cls.simpleName}") {
        shadowOf(app).nextStartedActivity?.component?.className == cls.name
    }

    /** SMS code and login as VerificationCodeActivity does them; the LoginData of a new or known user. */
    fun login(phone: String): LoginData {
        val sent = call<SendSmsCodeResponse> { SmsCodeApi.sendSmsCode(phone, it) }
        check(sent.data?.isSuccess == true) { "sendSmsCode: ${sent.code} ${sent.message}" }
        val r = call<LoginResponse> { LoginApi.loginWithPhoneCode(phone, server.lastSmsCode(phone)!!, it) }
        return r.data?.data ?: throw AssertionError("login: ${r.code} ${r.message}")
    }

    /** RongCloudMessageManager.connectRy; null on success, else the error text the app shows. */
    fun connect(imToken: String): String? {
        var result: String? = "pending"
        RongCloudMessageManager.connectRy(imToken, object : RongCloudMessageManager.ConnectCallback {
            override fun onConnectSuccess() { result = null }
            override fun onConnectError(errorMessage: String) { result = errorMessage }
        })
        waitFor("connect") { result != "pending" }
        return result
    }
}
