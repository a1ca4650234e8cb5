/*
 * Suspend callback that ignores the coroutine scope it receives and sends the given activity to
 * its main screen.
 */
package app.evririo.ai.activity

import kotlinx.coroutines.CoroutineScope

internal class VerificationCodeActivityConnectRongCloudOnConnectErrorClosure1x1(
    private val activity: VerificationCodeActivity
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        activity.navigateToMainActivity()
    }
}
