/*
 * Runs as a suspend block after the IM connection fails: it shows a toast with the error text,
 * then has the held LoginActivity open the main screen.
 */
package app.evririo.ai.activity

import app.evririo.ai.utils.ToastUtil

import kotlinx.coroutines.CoroutineScope

class LoginActivityConnectRongCloudOnConnectErrorClosure1x1(
    private val errorMessage: String,
    private val activity: LoginActivity
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        ToastUtil.show("IM服务连接失败: $errorMessage")
        // IM 连接失败时仍进入主页
        activity.startMainActivity()
    }
}
