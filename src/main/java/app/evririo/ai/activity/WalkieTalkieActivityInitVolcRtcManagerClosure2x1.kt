/*
 * Suspend block that captures a user ID, an audio file path and a duration; invoking it reads the
 * current user ID and compares it with the captured one using null-safe equality.
 */
package app.evririo.ai.activity

import app.evririo.ai.utils.UserManager
import kotlinx.coroutines.CoroutineScope

/**
 * 比较当前用户身份（比较结果未被使用）
 */
internal class WalkieTalkieActivityInitVolcRtcManagerClosure2x1(
    private val userId: String?,
    private val audioFilePath: String?,
    private val duration: Int
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // 身份验证
        val currentUserId = UserManager.getCurrentUserId()
        val isCurrentUser = userId == currentUserId
    }
}
