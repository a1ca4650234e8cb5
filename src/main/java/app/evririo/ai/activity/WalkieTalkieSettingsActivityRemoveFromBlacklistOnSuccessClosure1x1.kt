/*
 * Runs after a contact is removed from the blacklist, and only shows a confirmation toast.
 */
package app.evririo.ai.activity

import app.evririo.ai.utils.ToastUtil
import kotlinx.coroutines.CoroutineScope

internal class WalkieTalkieSettingsActivityRemoveFromBlacklistOnSuccessClosure1x1 : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        ToastUtil.show("已移除黑名单")
    }
}
