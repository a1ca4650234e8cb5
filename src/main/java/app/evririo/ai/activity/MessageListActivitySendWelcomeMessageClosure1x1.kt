/*
 * Suspend callback that holds the friend application so it can name the recipient in a short toast
 * after a welcome message is sent.
 */
package app.evririo.ai.activity

import app.evririo.ai.utils.ToastUtil
import io.rong.imlib.model.FriendApplicationInfo
import kotlinx.coroutines.CoroutineScope

/** 显示欢迎消息发送成功 */
internal class MessageListActivitySendWelcomeMessageClosure1x1(
    private val friendApplication: FriendApplicationInfo
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        ToastUtil.show("已向 ${friendApplication.name} 发送欢迎消息")
    }
}
