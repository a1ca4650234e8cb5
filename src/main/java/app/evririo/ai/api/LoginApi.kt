package app.evririo.ai.api

import app.evririo.ai.model.LoginResponse
import app.evririo.ai.model.QueryUserInfoResponse
import app.evririo.ai.model.UserInfo
import app.evririo.ai.network.NetworkCallback
import app.evririo.ai.network.OkHttpUtil
import app.evririo.ai.utils.UserManager

/**
 * 登录相关API（登录演示页使用），走与正式登录相同的后端接口
 */
object LoginApi {

    /** 手机号 + 短信验证码登录（/user/login，loginType 1） */
    fun loginWithPhoneCode(phone: String, code: String, callback: NetworkCallback<LoginResponse>) {
        val body = mapOf("code" to code, "phone" to phone, "loginType" to "1", "username" to phone)
        OkHttpUtil.postJson("/user/login", body, clazz = LoginResponse::class.java, callback = callback)
    }

    /** 用户名 + 密码登录（/user/login，loginType 0；后端不支持时返回其错误） */
    fun loginWithPassword(username: String, password: String, callback: NetworkCallback<LoginResponse>) {
        val body = mapOf("username" to username, "password" to password, "loginType" to "0")
        OkHttpUtil.postJson("/user/login", body, clazz = LoginResponse::class.java, callback = callback)
    }

    /** 发送短信验证码（/user/sendSmsCode），返回原始响应 */
    fun sendVerificationCode(phone: String, type: Int, callback: NetworkCallback<String>) {
        OkHttpUtil.postJson("/user/sendSmsCode", mapOf("phone" to phone, "type" to type), clazz = String::class.java, callback = callback)
    }

    /** 查询当前登录用户的资料（/friend/queryUserInfo） */
    fun getUserInfo(userId: Int, callback: NetworkCallback<UserInfo>) {
        val imUserId = UserManager.getImUserId() ?: ""
        OkHttpUtil.postJson("/friend/queryUserInfo?imUserId=" + java.net.URLEncoder.encode(imUserId, "UTF-8"), emptyMap<String, Any>(),
            clazz = QueryUserInfoResponse::class.java, callback = object : NetworkCallback<QueryUserInfoResponse> {
                override fun onSuccess(data: QueryUserInfoResponse) {
                    val user = data.data?.firstOrNull()
                    if (user == null) {
                        callback.onError(-1, "用户不存在", null)
                        return
                    }
                    callback.onSuccess(UserInfo(userId, user.userName, user.nickName, user.headImg, user.phone, null,
                        user.gender?.toIntOrNull() ?: 0, null, user.registerTime, null))
                }

                override fun onError(code: Int, message: String, throwable: Throwable?) {
                    callback.onError(code, message, throwable)
                }
            })
    }

    /** 退出登录：后端无会话需注销，本地数据由调用方清除 */
    fun logout(callback: NetworkCallback<String>) {
        callback.onSuccess("")
    }
}
