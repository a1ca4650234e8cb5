/*
 * Suspend callable that handles an invite response for the contact selection screen. On success it
 * shows a toast, returns an OK result marked as an invite and closes the screen; otherwise it
 * toasts the response's msg and leaves the screen open.
 */
package app.evririo.ai.activity

import android.app.Activity
import android.content.Intent
import app.evririo.ai.model.InviteGroupResponse
import app.evririo.ai.utils.ToastUtil
import kotlinx.coroutines.CoroutineScope

/**
 * 处理邀请操作结果。
 */
internal class ContactSelectionActivityStartGroupChatOnSuccessClosure1x1(
    private val data: InviteGroupResponse,
    private val activity: ContactSelectionActivity
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        if (data.isSuccess) {
            ToastUtil.show("邀请成功")
            // The launching screen can read these two extras to tell that the result came from a
            // successful invite.
            val resultIntent = Intent().apply {
                putExtra("operation_success", true)
                putExtra("operation_type", "invite")
            }
            // setResult runs before finish so that the result reaches the launching activity.
            activity.setResult(Activity.RESULT_OK, resultIntent)
            activity.finish()
        } else {
            ToastUtil.show("邀请失败: ${data.msg}")
        }
    }
}
