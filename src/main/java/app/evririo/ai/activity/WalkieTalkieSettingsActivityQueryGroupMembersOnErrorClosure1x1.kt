/*
 * Reports a failed group-member query to the user with a toast.
 */
package app.evririo.ai.activity

import kotlinx.coroutines.CoroutineScope

/**
 * 查询群成员信息失败
 */
internal class WalkieTalkieSettingsActivityQueryGroupMembersOnErrorClosure1x1(
    private val message: String
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // The message is shown after the fixed prefix.
        app.evririo.ai.utils.ToastUtil.show("查询群成员失败: $message")
    }
}
