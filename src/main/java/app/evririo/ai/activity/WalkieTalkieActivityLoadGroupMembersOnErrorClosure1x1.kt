/*
 * Failure path for the group member query: after a toast it falls back to the activity's
 * private-chat avatars, the same fallback the success path uses for an unsuccessful response.
 */
package app.evririo.ai.activity

import app.evririo.ai.utils.ToastUtil
import kotlinx.coroutines.CoroutineScope

/**
 * 群成员查询失败回调
 */
internal class WalkieTalkieActivityLoadGroupMembersOnErrorClosure1x1(
    private val code: Int,
    private val message: String?,
    private val activity: WalkieTalkieActivity
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        ToastUtil.show("加载群成员失败")
        activity.loadPrivateChatAvatars()
    }
}
