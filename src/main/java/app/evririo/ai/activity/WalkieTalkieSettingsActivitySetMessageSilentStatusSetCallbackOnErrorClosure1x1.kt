/*
 * Runs when changing the do-not-disturb setting fails: it shows a retry toast and sets the switch
 * to !isEnabled, the state it had before the user toggled it.
 */
package app.evririo.ai.activity

import app.evririo.ai.utils.ToastUtil
import io.rong.imlib.IRongCoreEnum
import kotlinx.coroutines.CoroutineScope

internal class WalkieTalkieSettingsActivitySetMessageSilentStatusSetCallbackOnErrorClosure1x1(
    private val errorCode: IRongCoreEnum.CoreErrorCode?,
    private val activity: WalkieTalkieSettingsActivity,
    private val isEnabled: Boolean,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        errorCode.toString()
        ToastUtil.show("设置失败，请重试")
        // 恢复开关到原始状态
        activity.binding.switchDoNotDisturb.setChecked(!isEnabled, false)
    }
}
