package app.evririo.ai

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.evririo.ai.api.FriendApi
import app.evririo.ai.model.AddFriendResponse
import app.evririo.ai.utils.UserManager
import org.robolectric.Robolectric
import kotlin.random.Random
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
import java.net.ServerSocket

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

    /** Points the app at a local port nothing listens on: its requests fail as with no network. */
    fun cutOffServer() = System.setProperty("app.server", "http://127.0.0.1:" + ServerSocket(0).use { it.localPort })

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

    /** The intent of the next activity of [cls] the app starts (skipping others), within a few seconds. */
    fun nextActivity(cls: Class<*>): Intent {
        var i: Intent? = null
        waitFor("start of ${cls.simpleName}") { shadowOf(app).nextStartedActivity?.takeIf { it.component?.className == cls.name }?.also { i = it } != null }
        return i!!
    }

    /** Starts the activity as the system would, from [intent] or a plain one. */
    fun <A : Activity> open(cls: Class<A>, intent: Intent? = null): A =
        Robolectric.buildActivity(cls, intent ?: Intent(app, cls)).setup().get().also { idle() }

    /** Starts the activity an intent names. */
    fun open(intent: Intent): Activity = open(Class.forName(intent.component!!.className).asSubclass(Activity::class.java), intent)

    /** Opens the screen of class [cls] that the app has just started. */
    fun <A : Activity> follow(cls: Class<A>): A = open(cls, nextActivity(cls))

    /** Lays the list out tall enough that every row has a view, then returns row i's view. */
    fun RecyclerView.row(i: Int): View {
        measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(40000, View.MeasureSpec.EXACTLY))
        layout(0, 0, 1080, 40000)
        return findViewHolderForAdapterPosition(i)!!.itemView
    }

    /** SMS code and login as VerificationCodeActivity does them; the LoginData of a new or known user. */
    fun login(phone: String): LoginData {
        val sent = call<SendSmsCodeResponse> { SmsCodeApi.sendSmsCode(phone, it) }
        check(sent.data?.isSuccess == true) { "sendSmsCode: ${sent.code} ${sent.message}" }
        val r = call<LoginResponse> { LoginApi.loginWithPhoneCode(phone, server.lastSmsCode(phone)!!, it) }
        return r.data?.data ?: throw AssertionError("login: ${r.code} ${r.message}")
    }

    /** A new user at the stand-in server (a fresh phone number each time). */
    fun newUser(): LoginData = login("13" + (1 + Random.nextInt(9)) + Random.nextInt(10_000_000, 99_999_999))

    /** [a] asks, [b] accepts (as the app's api objects do): friends. */
    fun befriend(a: LoginData, b: LoginData) {
        UserManager.saveLoginData(a); check(call<AddFriendResponse> { FriendApi.addFriend(b.imUserId!!, 2, it) }.data!!.isSuccess)
        UserManager.saveLoginData(b); check(call<AddFriendResponse> { FriendApi.addFriend(a.imUserId!!, 1, it) }.data!!.isSuccess)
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
