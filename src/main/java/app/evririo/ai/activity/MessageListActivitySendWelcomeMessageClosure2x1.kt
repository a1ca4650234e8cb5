/*
 * Suspend callback for a failed welcome-message send: it shows a short failure toast and does
 * nothing else.
 */
package app.evririo.ai.activity

import app.evririo.ai.utils.ToastUtil
import kotlinx.coroutines.CoroutineScope

internal class MessageListActivitySendWelcomeMessageClosure2x1 : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        ToastUtil.show("欢迎消息发送失败")
    }
}
