/*
 * Stops the talk service's recording, and does nothing when no talk service instance exists.
 */
package app.evririo.ai.app

import kotlinx.coroutines.CoroutineScope

/**
 * 固件数据-结束录音
 */
internal class BleDeviceViewModelHandleFirmwareDataClosure3 : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        TalkService.talkService?.stopRecord()
    }
}
