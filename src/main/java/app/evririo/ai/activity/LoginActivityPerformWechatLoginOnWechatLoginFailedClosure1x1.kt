/*
 * Runs as a suspend block when WeChat login fails: it clears the loading state, turns the buttons
 * back on for a retry, and shows a toast with the error text.
 */
package app.evririo.ai.activity

import app.evririo.ai.utils.ToastUtil

import kotlinx.coroutines.CoroutineScope

class LoginActivityPerformWechatLoginOnWechatLoginFailedClosure1x1(
    private val activity: LoginActivity,
    private val errorMessage: String
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        activity.hideLoading()
        activity.setButtonsEnabled(true)
        ToastUtil.show("微信登录失败: $errorMessage")
    }
}
