package app.evririo.ai.talk

import android.content.Intent
import android.os.VibratorManager
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import app.evririo.ai.R
import app.evririo.ai.activity.MessagePushSettingsActivity
import app.evririo.ai.activity.ReceiveSosActivity
import app.evririo.ai.extensions.ConfimSosMsgContent
import app.evririo.ai.extensions.SosMsgContent
import app.evririo.ai.sos.ReceiveSosView
import app.evririo.ai.sos.SosManager
import app.evririo.ai.sos.SosReceiveConfirmDialog
import app.evririo.ai.sos.SosSendConfirmDialog
import app.evririo.ai.sos.SosSendDialog
import app.evririo.ai.utils.AppSettingUtil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowSettings

/** Jobs 42-45: SOS between A (this device) and B (another device on the relay). */
class SosTest : TalkBase() {
    private fun receivedSos(): Intent? {
        var started: Intent? = null
        runCatching {
            waitFor("SOS screen", 4000) {
                started = shadowOf(app).nextStartedActivity?.takeIf { it.component?.className == ReceiveSosActivity::class.java.name }
                started != null
            }
        }
        return started
    }

    private fun <T : View> find(v: View, cls: Class<T>): T? = when {
        cls.isInstance(v) -> cls.cast(v)
        v is ViewGroup -> (0 until v.childCount).firstNotNullOfOrNull { find(v.getChildAt(it), cls) }
        else -> null
    }

    private fun vibrating() = shadowOf(app.getSystemService(VibratorManager::class.java)!!.defaultVibrator).isVibrating

    private inline fun <reified T> shown(a: androidx.fragment.app.FragmentActivity) = a.supportFragmentManager.fragments.filterIsInstance<T>().firstOrNull()

    @Test
    fun sosSentFromChatIsAcknowledged() {
        val chat = openChat(b.imUserId!!)
        idle()
        chat.findViewById<View>(R.id.btn_sos)!!.performClick()
        idle()
        val dialog = shown<SosSendDialog>(chat)!!
        dialog.requireView().findViewById<EditText>(2131297470)!!.setText("我摔倒了")
        dialog.requireView().findViewById<View>(2131297368)!!.performClick()
        assertEquals("我摔倒了", awaitAtB("app:ReceivedSOS").getString("text"))
        waitFor("confirm dialog") { shown<SosSendConfirmDialog>(chat)?.isAdded == true }
        // B taps "我知道了" on the other device
        sendAsB(ConfimSosMsgContent.obtain())
        waitFor("acknowledged") { shown<SosReceiveConfirmDialog>(chat)?.isAdded == true }
        // an SOS that can't be sent says so, and the dialog stays for another try
        chat.findViewById<View>(R.id.btn_sos)!!.performClick()
        idle()
        cutOffServer()
        shown<SosSendDialog>(chat)!!.requireView().findViewById<View>(2131297368)!!.performClick()
        waitFor("send failure (last toast ${toast()})") { toast() == "SOS发送失败 网络不可用" }
        assertTrue(shown<SosSendDialog>(chat)!!.isAdded)
    }

    @Test
    fun sosFromBShowsAlertAndConfirmGoesBack() {
        sendAsB(SosMsgContent.obtain("1", "快来帮我"))
        val screen = Robolectric.buildActivity(ReceiveSosActivity::class.java, receivedSos()!!).setup().get()
        assertEquals("快来帮我", screen.findViewById<TextView>(R.id.sos_text)!!.text.toString())
        assertEquals(b.imUserId, screen.intent.getStringExtra("senderUserId"))
        assertTrue(vibrating())
        screen.findViewById<View>(R.id.sos_confirm)!!.performClick()
        awaitAtB("app:ConfirmSOS")
    }

    @Test
    fun sosSwitchOffSilencesAndBackgroundUsesOverlay() {
        shadowOf(app).grantPermissions(android.Manifest.permission.POST_NOTIFICATIONS)
        val settings = Robolectric.buildActivity(MessagePushSettingsActivity::class.java).setup().get()
        idle()
        settings.findViewById<View>(R.id.sos_layout)!!.performClick()
        settings.findViewById<View>(R.id.vibration_sos_layout)!!.performClick()
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1))
        assertFalse(AppSettingUtil.sosEnable)
        assertFalse(AppSettingUtil.vibrationSosEnable)
        sendAsB(SosMsgContent.obtain("1", "一"))
        assertNull(receivedSos())

        settings.findViewById<View>(R.id.sos_layout)!!.performClick()
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1))
        ShadowSettings.setCanDrawOverlays(true)
        SosManager.isBackgrounded = true
        sendAsB(SosMsgContent.obtain("1", "二"))
        val views = Class.forName("android.view.WindowManagerGlobal").run {
            getDeclaredField("mViews").apply { isAccessible = true }.get(getMethod("getInstance").invoke(null))
        } as List<*>
        var overlay: ReceiveSosView? = null
        waitFor("overlay") { overlay = views.filterIsInstance<View>().firstNotNullOfOrNull { find(it, ReceiveSosView::class.java) }; overlay != null }
        assertTrue(texts(overlay!!).contains("二"))
        assertFalse(vibrating())
        assertNull(receivedSos())
        SosManager.isBackgrounded = false
    }
}
