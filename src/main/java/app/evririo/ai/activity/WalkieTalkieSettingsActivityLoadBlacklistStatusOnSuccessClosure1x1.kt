/*
 * Suspend block that applies a fetched blacklist status to the settings switch.
 */
package app.evririo.ai.activity

import io.rong.imlib.RongIMClient
import kotlinx.coroutines.CoroutineScope

internal class WalkieTalkieSettingsActivityLoadBlacklistStatusOnSuccessClosure1x1(
    private val status: RongIMClient.BlacklistStatus?,
    private val activity: WalkieTalkieSettingsActivity
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Only IN_BLACK_LIST turns the switch on; any other status, or a null status, shows it
        // off.
        val isInBlacklist = (status == RongIMClient.BlacklistStatus.IN_BLACK_LIST)
        activity.binding.switchBlacklist.setChecked(isInBlacklist, false)
    }
}
