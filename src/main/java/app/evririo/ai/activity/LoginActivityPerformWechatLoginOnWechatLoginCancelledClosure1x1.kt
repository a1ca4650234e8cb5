/*
 * Runs as a suspend block when WeChat login is cancelled: it hides the loading state, turns the
 * buttons back on so the user can retry, and shows a toast.
 */
package app.evririo.ai.activity

import app.evririo.ai.utils.ToastUtil

import kotlinx.coroutines.CoroutineScope

class LoginActivityPerformWechatLoginOnWechatLoginCancelledClosure1x1(
    private val activity: LoginActivity
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        activity.hideLoading()
        activity.setButtonsEnabled(true)
        ToastUtil.show("已取消微信登录")
    }
}
