/*
 * Confirms a do-not-disturb change with a toast; the "on/off" wording comes from the requested
 * isEnabled value, not from the returned notification status.
 */
package app.evririo.ai.activity

import app.evririo.ai.utils.ToastUtil
import io.rong.imlib.model.Conversation
import kotlinx.coroutines.CoroutineScope

internal class WalkieTalkieSettingsActivitySetMessageSilentStatusSetCallbackOnSuccessClosure1x1(
    private val isEnabled: Boolean,
    private val result: Conversation.ConversationNotificationStatus?,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val statusText = if (isEnabled) "已开启" else "已关闭"
        result.toString()
        ToastUtil.show("消息免打扰${statusText}")
    }
}
