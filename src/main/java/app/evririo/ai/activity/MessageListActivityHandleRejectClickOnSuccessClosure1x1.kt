/*
 * Suspend callback run after a friend application is rejected: it names the applicant in a long
 * toast, then has the activity reload its applications.
 */
package app.evririo.ai.activity

import app.evririo.ai.utils.ToastUtil
import io.rong.imlib.model.FriendApplicationInfo
import kotlinx.coroutines.CoroutineScope

internal class MessageListActivityHandleRejectClickOnSuccessClosure1x1(
    private val friendApplication: FriendApplicationInfo,
    private val activity: MessageListActivity
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        ToastUtil.showLong("已拒绝 ${friendApplication.name} 的好友申请")
        // This refresh runs after the toast and reloads the friend applications that the activity
        // shows.
        activity.refreshFriendApplications()
    }
}
