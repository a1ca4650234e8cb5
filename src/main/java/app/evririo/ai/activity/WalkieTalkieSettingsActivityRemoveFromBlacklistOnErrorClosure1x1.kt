/*
 * Runs after an attempt to remove a contact from the blacklist fails: it shows a retry toast and
 * turns the blacklist switch back on, since the contact stays blacklisted.
 */
package app.evririo.ai.activity

import app.evririo.ai.utils.ToastUtil
import io.rong.imlib.RongIMClient
import kotlinx.coroutines.CoroutineScope

internal class WalkieTalkieSettingsActivityRemoveFromBlacklistOnErrorClosure1x1(
    private val errorCode: RongIMClient.ErrorCode?,
    private val activity: WalkieTalkieSettingsActivity,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        errorCode.toString()
        ToastUtil.show("操作失败，请重试")
        // 恢复开关
        activity.binding.switchBlacklist.setChecked(true, false)
    }
}
