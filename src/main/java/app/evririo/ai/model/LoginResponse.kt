package app.evririo.ai.model

import androidx.annotation.Keep

import app.evririo.ai.network.BaseResponse

/**
 * 登录响应；code 10086 表示微信账号需先绑定手机号（data.bindKey），也交给 onSuccess 处理
 */
@Keep
class LoginResponse : BaseResponse<LoginData>() {

    override fun isSuccess(): Boolean {
        return super.isSuccess() || code == 10086
    }
}
