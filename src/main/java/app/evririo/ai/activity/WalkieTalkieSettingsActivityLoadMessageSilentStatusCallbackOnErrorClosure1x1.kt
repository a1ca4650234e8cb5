/*
 * Handles a failed load of the do-not-disturb status by turning the switch off.
 */
package app.evririo.ai.activity

import kotlinx.coroutines.CoroutineScope

/**
 * 加载消息免打扰状态失败
 */
internal class WalkieTalkieSettingsActivityLoadMessageSilentStatusCallbackOnErrorClosure1x1(
    private val errorCode: io.rong.imlib.IRongCoreEnum.CoreErrorCode?,
    private val activity: WalkieTalkieSettingsActivity
) : suspend (CoroutineScope) -> Unit {

    /**
     * The error code is received but does not change the outcome.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        // 失败时保持开关关闭状态
        activity.binding.switchNoDisturb.setChecked(false, false)
    }
}
