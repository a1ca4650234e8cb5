/*
 * Suspend block that waits thirty seconds, then turns remote audio playback on or off through
 * VolcRtcManager, depending on the shared SettingViewModel's do-not-disturb result.
 */
package app.evririo.ai.viewmodel

import app.evririo.ai.utils.VolcRtcManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

internal class SettingViewModelStartClosure : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        delay(30000L)
        // Throws if the shared instance is null when the delay ends.
        val settingViewModel = SettingViewModel.settingViewModel!!
        if (!settingViewModel.doNotDisturb()) {
            VolcRtcManager.setRemoteAudioPlaybackEnabled(true)
        } else {
            VolcRtcManager.setRemoteAudioPlaybackEnabled(false)
        }
    }
}
