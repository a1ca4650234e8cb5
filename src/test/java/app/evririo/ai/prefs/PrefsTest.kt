package app.evririo.ai.prefs

import app.evririo.ai.StandInTest
import app.evririo.ai.api.FriendApi
import app.evririo.ai.model.LoginData
import app.evririo.ai.model.QueryUserInfoResponse
import app.evririo.ai.utils.UserManager
import app.evririo.ai.viewmodel.SettingViewModel

/** Shared steps of the settings and profile tests: a signed-in user, screens opened as the app opens them. */
abstract class PrefsTest : StandInTest() {
    /** Logs [phone] in at the stand-in server and keeps the session, as the login screens do. */
    fun signIn(phone: String): LoginData {
        startSdks()
        return login(phone).also { UserManager.saveLoginData(it); SettingViewModel.reset(); idle() }
    }

    /** My record as the server keeps it. */
    fun me(): LoginData = call<QueryUserInfoResponse> { FriendApi.queryUserInfo(UserManager.getImUserId()!!, it) }.data!!.data!!.single()
}
