package app.evririo.ai.api

import app.evririo.ai.model.RtcTokenRequest
import app.evririo.ai.model.RtcTokenResponse
import app.evririo.ai.network.NetworkCallback
import app.evririo.ai.network.OkHttpUtil

/** RTC 服务相关 API */
object RtcApi {

    /**
     * 获取RTC Token 使用JSON格式提交
     * @param rtcRoomId RTC房间号
     * @param callback 网络请求回调
     */
    fun getRtcToken(rtcRoomId: String, callback: NetworkCallback<RtcTokenResponse>) {
        val request = RtcTokenRequest.create(rtcRoomId)
        OkHttpUtil.postJson(
                endpoint = "/rtc/giveMeToken", // API路径
                data = request, // RTC Token请求参数
                clazz = RtcTokenResponse::class.java, // RTC Token响应类型
                callback = callback // RTC Token回调
        )
    }

    /**
     * 获取RTC Token
     * @param request RTC Token请求参数
     * @param callback 网络请求回调
     */
    fun getRtcToken(request: RtcTokenRequest, callback: NetworkCallback<RtcTokenResponse>) {
        OkHttpUtil.postJson(
                endpoint = "/rtc/giveMeToken",
                data = request,
                clazz = RtcTokenResponse::class.java,
                callback = callback
        )
    }
}
