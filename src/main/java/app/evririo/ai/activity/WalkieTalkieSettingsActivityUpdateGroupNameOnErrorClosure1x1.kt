/*
 * Runs when renaming a group fails; it ignores the code, message and throwable and shows a generic
 * retry toast.
 */
package app.evririo.ai.activity

import app.evririo.ai.utils.ToastUtil
import kotlinx.coroutines.CoroutineScope

internal class WalkieTalkieSettingsActivityUpdateGroupNameOnErrorClosure1x1(
    private val code: Int,
    private val message: String?,
    private val throwable: Throwable?,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        ToastUtil.show("更新失败，请重试")
    }
}
