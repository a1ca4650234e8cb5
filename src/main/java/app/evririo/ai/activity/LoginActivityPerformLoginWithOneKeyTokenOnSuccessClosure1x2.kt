/*
 * Handles the user-bind request made during one-key login. On success or on a network error alike,
 * it hands the stored login response back to the activity so login goes on.
 */
package app.evririo.ai.activity

import app.evririo.ai.model.LoginResponse
import app.evririo.ai.model.UserBindResponse
import app.evririo.ai.network.NetworkCallback
import app.evririo.ai.utils.UserManager

class LoginActivityPerformLoginWithOneKeyTokenOnSuccessClosure1x2(
    private val activity: LoginActivity,
    private val loginResponse: LoginResponse
) : NetworkCallback<UserBindResponse> {

    override fun onSuccess(bindResp: UserBindResponse) {
        bindResp.code
        bindResp.msg
        bindResp.data.toString()
        // The pending bind key is cleared only when the call succeeds and data is exactly true;
        // false or null data keeps the key stored.
        if (bindResp.isSuccess && bindResp.data == true) {
            UserManager.clearPendingBindKey()
        } else {
            bindResp.errorMsg
        }

        activity.handleLoginResponse(loginResponse, "一键登录")
    }

    override fun onError(code: Int, message: String, throwable: Throwable?) {
        activity.handleLoginResponse(loginResponse, "一键登录")
    }
}
