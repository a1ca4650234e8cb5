/*
 * Suspend callable that shows a toast reporting a failed friend query with the captured response's
 * error message.
 */
package app.evririo.ai.activity

import app.evririo.ai.model.FriendQueryPageResponse
import app.evririo.ai.utils.ToastUtil
import kotlinx.coroutines.CoroutineScope

/**
 * 显示查询失败提示。
 */
internal class ContactSelectionActivityQueryMyFriendsOnSuccessClosure1x2(
    private val data: FriendQueryPageResponse
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // The response's errorMsg is inserted into the toast text as is.
        ToastUtil.show("查询失败: ${data.errorMsg}")
    }
}
