/*
 * Suspend callback for a failed friend-application rejection: it shows a long toast saying the
 * rejection failed.
 */
package app.evririo.ai.activity

import app.evririo.ai.utils.ToastUtil
import kotlinx.coroutines.CoroutineScope

internal class MessageListActivityHandleRejectClickOnErrorClosure1x1 : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        ToastUtil.showLong("拒绝好友申请失败")
    }
}
