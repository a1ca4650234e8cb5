/*
 * Sets the do-not-disturb switch from a loaded conversation notification status.
 */
package app.evririo.ai.activity

import kotlinx.coroutines.CoroutineScope

/**
 * 加载消息免打扰状态成功回调
 */
internal class WalkieTalkieSettingsActivityLoadMessageSilentStatusCallbackOnSuccessClosure1x1(
    private val result: io.rong.imlib.model.Conversation.ConversationNotificationStatus?,
    private val activity: WalkieTalkieSettingsActivity
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // Only DO_NOT_DISTURB turns the switch on. Any other status, or null, leaves it off.
        val isDoNotDisturb = result == io.rong.imlib.model.Conversation.ConversationNotificationStatus.DO_NOT_DISTURB
        activity.binding.switchNoDisturb.setChecked(isDoNotDisturb, false)
    }
}
