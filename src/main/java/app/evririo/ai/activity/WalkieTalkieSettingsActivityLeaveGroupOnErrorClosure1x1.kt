/*
 * Suspend block for a leave-group call that failed outright; it shows the failure prefix followed
 * by the given message in a toast.
 */
package app.evririo.ai.activity

import app.evririo.ai.utils.ToastUtil
import kotlinx.coroutines.CoroutineScope

internal class WalkieTalkieSettingsActivityLeaveGroupOnErrorClosure1x1(
    private val message: String
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        ToastUtil.show("退出失败: $message")
    }
}
