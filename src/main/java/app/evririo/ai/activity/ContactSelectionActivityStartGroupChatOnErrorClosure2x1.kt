/*
 * Suspend callable that shows a group-creation failure toast using the captured message.
 */
package app.evririo.ai.activity

import app.evririo.ai.utils.ToastUtil
import kotlinx.coroutines.CoroutineScope

/**
 * 显示创建群聊失败提示。
 */
internal class ContactSelectionActivityStartGroupChatOnErrorClosure2x1(
    private val code: Int,
    private val message: String
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // This text uses a full-width colon, unlike the invite failure toasts.
        ToastUtil.show("创建群聊失败：$message")
    }
}
