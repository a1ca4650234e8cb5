/*
 * Suspend block for a failed blacklist-status query; it leaves the blacklist switch showing off.
 */
package app.evririo.ai.activity

import io.rong.imlib.RongIMClient
import kotlinx.coroutines.CoroutineScope

internal class WalkieTalkieSettingsActivityLoadBlacklistStatusOnErrorClosure1x1(
    private val errorCode: RongIMClient.ErrorCode?,
    private val activity: WalkieTalkieSettingsActivity
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Because the status is unknown, off is the state shown, the same state a successful query
        // gives for anything other than IN_BLACK_LIST.
        activity.binding.switchBlacklist.setChecked(false, false)
    }
}
