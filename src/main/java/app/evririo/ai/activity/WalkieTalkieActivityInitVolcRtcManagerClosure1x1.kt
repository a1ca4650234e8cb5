/*
 * Suspend block that reads the current user ID and compares it with the captured userId; two nulls
 * compare equal under Kotlin ==.
 */
package app.evririo.ai.activity

import app.evririo.ai.utils.UserManager
import kotlinx.coroutines.CoroutineScope

/**
 * 比较当前用户身份（比较结果未被使用）
 */
internal class WalkieTalkieActivityInitVolcRtcManagerClosure1x1(
    private val userId: String?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val currentUserId = UserManager.getCurrentUserId()
        val isCurrentUser = userId == currentUserId
    }
}
