/*
 * Handles the reply to a bind request. A reply that reports success with data true clears the
 * pending bind key, and the activity then continues with the same login data in every case.
 */
package app.evririo.ai.activity

import app.evririo.ai.model.LoginData
import app.evririo.ai.model.UserBindResponse
import app.evririo.ai.network.NetworkCallback
import app.evririo.ai.utils.UserManager

class VerificationCodeActivityPerformWechatLoginOnSuccessClosure1x1x1(
    private val activity: VerificationCodeActivity,
    private val loginData: LoginData
) : NetworkCallback<UserBindResponse> {

    override fun onSuccess(bindResp: UserBindResponse) {
        // data is compared to true, so a null or false result leaves the pending key in place.
        if (bindResp.isSuccess && bindResp.data == true) {
            UserManager.clearPendingBindKey()
        }
        activity.proceedAfterLogin(loginData)
    }

    override fun onError(code: Int, message: String, throwable: Throwable?) {
        // 降级处理：绑定失败不阻断登录
        activity.proceedAfterLogin(loginData)
    }
}
