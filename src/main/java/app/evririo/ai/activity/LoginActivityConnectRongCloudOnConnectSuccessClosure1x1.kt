/*
 * Runs as a suspend block after the IM connection succeeds, and only asks the held LoginActivity
 * to open the main screen.
 */
package app.evririo.ai.activity

import kotlinx.coroutines.CoroutineScope

class LoginActivityConnectRongCloudOnConnectSuccessClosure1x1(
    private val activity: LoginActivity
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        activity.startMainActivity()
    }
}
