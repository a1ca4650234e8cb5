/*
 * Suspend callable that shows an invite-failure toast built from the message captured at
 * construction.
 */
package app.evririo.ai.activity

import app.evririo.ai.utils.ToastUtil
import kotlinx.coroutines.CoroutineScope

/**
 * 显示邀请失败提示。
 */
internal class ContactSelectionActivityStartGroupChatOnErrorClosure1x1(
    private val message: String
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // The message is shown after a fixed failure prefix.
        ToastUtil.show("邀请失败: $message")
    }
}
