/*
 * Runs as a suspend block on WeChat authorization success and passes the received auth code to the
 * activity, which carries on with login.
 */
package app.evririo.ai.activity

import kotlinx.coroutines.CoroutineScope

class LoginActivityPerformWechatLoginOnWechatLoginSuccessClosure1x1(
    private val activity: LoginActivity,
    private val authCode: String
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        activity.performWechatLoginWithAuthCode(authCode)
    }
}
