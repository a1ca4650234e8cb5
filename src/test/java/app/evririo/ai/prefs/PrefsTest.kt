package app.evririo.ai.prefs

import android.app.Activity
import android.content.Intent
import android.widget.TextView
import app.evririo.ai.R
import app.evririo.ai.StandInTest
import app.evririo.ai.api.FriendApi
import app.evririo.ai.model.LoginData
import app.evririo.ai.model.QueryUserInfoResponse
import app.evririo.ai.utils.UserManager
import app.evririo.ai.viewmodel.SettingViewModel
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** Shared steps of the settings and profile tests: a signed-in user, screens opened as the app opens them. */
abstract class PrefsTest : StandInTest() {
    /** Logs [phone] in at the stand-in server and keeps the session, as the login screens do. */
    fun signIn(phone: String): LoginData {
        startSdks()
        return login(phone).also { UserManager.saveLoginData(it); SettingViewModel.reset(); idle() }
    }

    fun <T : Activity> open(cls: Class<T>, intent: Intent? = null): T =
        Robolectric.buildActivity(cls, intent ?: Intent(app, cls)).setup().get().also { idle() }

    /** Opens the screen of class [cls] that the app has just started (skipping others). */
    fun <T : Activity> follow(cls: Class<T>): T {
        var intent: Intent? = null
        waitFor("start of ${cls.simpleName}") {
            intent = generateSequence { shadowOf(app).nextStartedActivity }.firstOrNull { it.component?.className == cls.name }
            intent != null
        }
        return open(cls, intent)
    }

    /** My record as the server keeps it. */
    fun me(): LoginData = call<QueryUserInfoResponse> { FriendApi.queryUserInfo(UserManager.getImUserId()!!, it) }.data!!.data!!.single()
}
