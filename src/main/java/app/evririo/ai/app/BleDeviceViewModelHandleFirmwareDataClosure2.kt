/*
 * Starts recording on the talk service with the current speech's id and group flag. It does
 * nothing when there is no current speech.
 */
package app.evririo.ai.app

import app.evririo.ai.utils.CurrentSpeechManager
import kotlinx.coroutines.CoroutineScope

/**
 * 固件数据-开始录音
 */
internal class BleDeviceViewModelHandleFirmwareDataClosure2 : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        CurrentSpeechManager.getCurrentSpeech()?.let {
            TalkService.talkService?.startRecord(it.id, it.isGroup)
        }
    }
}
