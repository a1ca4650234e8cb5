/*
 * Thin wrappers that post user-account requests through OkHttpUtil.postJson and hand the parsed
 * response type to the caller's callback. Both phone-binding helpers build a UserBindRequest
 * through its factory methods and call bind, so both flows share the /user/bind endpoint. Goods
 * info and account deletion take no arguments and post an empty map.
 */
package app.evririo.ai.api

import app.evririo.ai.model.AccountDeleteResponse
import app.evririo.ai.model.GoodsInfoResponse
import app.evririo.ai.model.UserBindRequest
import app.evririo.ai.model.UserBindResponse
import app.evririo.ai.network.NetworkCallback
import app.evririo.ai.network.OkHttpUtil

/**
 * 用户相关API服务类
 */
object UserApi {
    private const val TAG = "UserApi"
    
    /**
     * 通用绑定手机号
     */
    fun bind(
        request: UserBindRequest, 
        callback: NetworkCallback<UserBindResponse>
    ) {
        // Both bindPhone and oneKeyBindPhone end here, so a change to this path or to the response
        // class affects both binding flows.
        val path = "/user/bind"
        OkHttpUtil.postJson(path, request, clazz = UserBindResponse::class.java, callback = callback)
    }
    
    /**
     * 验证码绑定手机号（便捷方法）
     */
    fun bindPhone(
        newPhone: String?,
        phoneCode: String?,
        bindKey: String? = null,
        callback: NetworkCallback<UserBindResponse>
    ) {
        // bindKey defaults to null, so a caller may leave it out for a plain verification-code
        // bind.
        val request = UserBindRequest.createVerifyCodeBind(newPhone, phoneCode, bindKey)
        bind(request, callback)
    }
    
    /**
     * 一键登录绑定手机号（便捷方法）
     */
    fun oneKeyBindPhone(
        newPhone: String?,
        bindKey: String?,
        callback: NetworkCallback<UserBindResponse>
    ) {
        // Unlike bindPhone, no verification code is sent; only the phone and bindKey go into the
        // request.
        val request = UserBindRequest.createOneKeyBind(newPhone, bindKey)
        bind(request, callback)
    }
    
    /**
     * 获取套餐商品信息接口
     */
    fun getGoodsInfo(callback: NetworkCallback<GoodsInfoResponse>) {
        // This endpoint takes no parameters, but an empty map is still passed as the JSON body.
        val path = "/user/goodsInfo"
        // 发送空的请求体
        OkHttpUtil.postJson(path, emptyMap<String, Any>(), clazz = GoodsInfoResponse::class.java, callback = callback)
    }
    
    /**
     * 注销账号接口
     */
    fun deleteAccount(callback: NetworkCallback<AccountDeleteResponse>) {
        // Posts the same empty body as getGoodsInfo and parses the reply into
        // AccountDeleteResponse.
        val path = "/user/delCancel"
        // 发送空的请求体
        OkHttpUtil.postJson(path, emptyMap<String, Any>(), clazz = AccountDeleteResponse::class.java, callback = callback)
    }
}
