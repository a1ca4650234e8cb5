package app.evririo.ai.activity

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.viewpager2.widget.ViewPager2
import app.evririo.ai.R
import app.evririo.ai.app.App
import app.evririo.ai.model.LoginData
import app.evririo.ai.utils.SpUtil
import app.evririo.ai.utils.UserManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** Jobs 1-3: the privacy dialog on first launch, the onboarding guide, and the route a later launch takes. */
@RunWith(RobolectricTestRunner::class)
class StartTest {
    private val app get() = RuntimeEnvironment.getApplication()

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** Idles the main looper until [done] holds (work posted from other threads), or fails after [ms]. */
    private fun awaitMain(ms: Long = 5000, done: () -> Boolean) {
        val end = System.currentTimeMillis() + ms
        while (!done()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            Thread.sleep(20)
            idle()
        }
    }

    private fun launch() = Robolectric.buildActivity(SplashActivity::class.java).setup().get().also { idle() }

    @Test
    fun firstLaunchAgreeWalksTheGuideToLogin() {
        assertFalse(SpUtil.getBoolean(app, "agree_privacy"))
        val splash = launch()
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing)
        dialog.findViewById<View>(R.id.tv_right)!!.performClick()
        idle()
        assertTrue(SpUtil.getBoolean(app, "agree_privacy"))
        assertTrue(splash.isFinishing)
        val toGuide = shadowOf(splash).nextStartedActivity
        assertEquals(GuideActivity::class.java.name, toGuide.component!!.className)

        val guide = Robolectric.buildActivity(GuideActivity::class.java, toGuide).setup().get()
        val next = guide.findViewById<TextView>(R.id.next_button)!!
        val pager = guide.findViewById<ViewPager2>(R.id.view_pager)!!
        repeat(3) { next.performClick(); idle() }
        assertEquals(3, pager.currentItem)
        assertFalse(SpUtil.getBoolean(app, "guide_shown"))
        next.performClick()
        idle()
        assertTrue(SpUtil.getBoolean(app, "guide_shown"))
        assertTrue(guide.isFinishing)
        // Logged out and no one-key login on this machine: the login screen
        assertEquals(LoginActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
    }

    @Test
    fun refusingThePrivacyPolicyCloses() {
        val splash = launch()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.tv_left)!!.performClick()
        idle()
        assertTrue(splash.isFinishing)
        assertFalse(SpUtil.getBoolean(app, "agree_privacy"))
        assertEquals(null, shadowOf(splash).nextStartedActivity)
    }

    @Test
    fun laterLaunchRoutesByTheSavedSession() {
        SpUtil.putBoolean(app, "agree_privacy", true)
        SpUtil.putBoolean(app, "guide_shown", true)
        App.initThirdParty(app)

        val loggedOut = launch()
        awaitMain { loggedOut.isFinishing }
        assertEquals(null, ShadowDialog.getLatestDialog())
        assertEquals(LoginActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)

        UserManager.saveLoginData(LoginData(10001, "13800000001", "tk_x", "10001", "me", "imt_x", null, null,
            "13800000001", 1, 1, 0, null, null, null, null, null, null))
        val loggedIn = launch()
        awaitMain { loggedIn.isFinishing }
        assertEquals(MainActivity::class.java.name, shadowOf(loggedIn).nextStartedActivity.component!!.className)
    }
}
