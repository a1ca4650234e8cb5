/*
 * Switches the talk service to the saved commonly used intercom. Whether it is treated as a group
 * or private chat comes from the isGroup setting.
 */
package app.evririo.ai.app

import app.evririo.ai.utils.AppSettingUtil
import io.rong.imkit.utils.SoundEffectManager
import io.rong.imlib.model.Conversation
import kotlinx.coroutines.CoroutineScope

/**
 * 固件数据-切换到常用联系人对讲
 */
internal class BleDeviceViewModelHandleFirmwareDataClosure : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        if (!TalkService.isServiceBound) return

        // A null or empty id plays the not-set-up cue and returns, so turn is never called without
        // a target.
        if (AppSettingUtil.commonlyUsedIntercomId.isNullOrEmpty()) {
            SoundEffectManager.playNoFrequentlyUsedContactsHaveBeenSetUp()
            return
        }
        SoundEffectManager.playPinToTop()
        TalkService.talkService?.turn(
            AppSettingUtil.commonlyUsedIntercomId,
            if (AppSettingUtil.isGroup) Conversation.ConversationType.GROUP else Conversation.ConversationType.PRIVATE,
            true
        )
    }
}
