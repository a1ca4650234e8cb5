package app.evririo.ai.mainjobs

import android.Manifest
import android.content.ComponentName
import android.content.Intent
import android.view.View
import androidx.appcompat.app.AlertDialog
import app.evririo.ai.StandInTest
import app.evririo.ai.activity.MainActivity
import app.evririo.ai.activity.SplashActivity
import app.evririo.ai.app.TalkService
import app.evririo.ai.model.LoginData
import app.evririo.ai.utils.RongCloudMessageManager
import app.evririo.ai.utils.SpUtil
import app.evririo.ai.utils.UserManager
import io.rong.imlib.IRongCoreCallback
import io.rong.imlib.IRongCoreEnum
import io.rong.imlib.RongCoreClient
import io.rong.imlib.model.Conversation
import org.junit.Assert.assertEquals
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.android.controller.ServiceController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowSettings

/** The main screen as a signed-in user reaches it: a saved session, the launcher's SplashActivity routing to MainActivity. */
abstract class MainBase : StandInTest() {
    lateinit var main: ActivityController<MainActivity>
    lateinit var service: ServiceController<TalkService>

    /**
     * Saves [me]'s session, launches SplashActivity and starts the MainActivity it routes to. TalkService is bound the way
     * Android would bind it (Robolectric needs the binder named); with [allowed] notifications and overlays are allowed.
     */
    fun launchMain(me: LoginData, allowed: Boolean = true): MainActivity {
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO)
        shadowOf(app.getSystemService(android.app.NotificationManager::class.java)).setNotificationsEnabled(allowed)
        ShadowSettings.setCanDrawOverlays(allowed)
        TalkService.talkService = null
        TalkService.isServiceBound = false
        service = Robolectric.buildService(TalkService::class.java)
        shadowOf(app).setComponentNameAndServiceForBindService(ComponentName(app, TalkService::class.java), service.get().binder)
        SpUtil.putBoolean(app, "guide_shown", true)
        UserManager.saveLoginData(me)
        // a fresh process would be UNCONNECTED and Splash connects; after the previous test's logout (SIGN_OUT) it wouldn't
        assertEquals(null, connect(me.imToken!!))
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        var next: Intent? = null
        waitFor("route to main") { shadowOf(splash).nextStartedActivity?.also { next = it } != null }
        assertEquals(MainActivity::class.java.name, next!!.component!!.className)
        main = Robolectric.buildActivity(MainActivity::class.java, next).setup()
        idle()
        return main.get()
    }

    /** A text from the signed-in user to [to] (so a conversation exists), as the chat screen sends it. */
    fun sendText(to: String, text: String = "你好") {
        var sent: Boolean? = null
        RongCloudMessageManager.sendTextMessage(text, to) { sent = it }
        waitFor("text sent") { sent != null }
        assertEquals(true, sent)
    }

    /** The IM stand-in's conversations of the signed-in user. */
    fun conversations(): List<Conversation> {
        var list: List<Conversation>? = null
        RongCoreClient.getInstance().getConversationList(object : IRongCoreCallback.ResultCallback<List<Conversation>>() {
            override fun onSuccess(t: List<Conversation>) { list = t }
            override fun onError(e: IRongCoreEnum.CoreErrorCode) { list = emptyList() }
        })
        waitFor("conversations") { list != null }
        return list!!
    }

    fun shown(v: View?) = v != null && v.isShown

    fun dialog() = ShadowDialog.getLatestDialog() as AlertDialog

    fun message() = dialog().findViewById<android.widget.TextView>(android.R.id.message)!!.text.toString()

    /** The texts of the latest toast (the app's toasts have their own layout). */
    override fun toast(): String {
        val t = org.robolectric.shadows.ShadowToast.getLatestToast() ?: return ""
        fun texts(v: View?): List<String> = when (v) {
            is android.widget.TextView -> listOf(v.text.toString())
            is android.view.ViewGroup -> (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
            else -> emptyList()
        }
        return (listOfNotNull(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()) + texts(t.view)).joinToString(" ")
    }

    fun clickDialog(which: Int) { dialog().getButton(which).performClick(); idle() }

    /** The next started activity's class name (null if none). */
    fun started(): String? = shadowOf(app).nextStartedActivity?.component?.className
}
