/*
 * Finishes room joining once the token request returns. A successful non-null token goes to
 * VolcRtcManager.performJoinRoom along with the caller's callback. Any other outcome reports
 * false, with the server's error text appended to a fixed prefix.
 */
package app.evririo.ai.utils

import app.evririo.ai.obfuscated.AppUtils

/**
 * RTC Token获取回调
 * 
 * 用于接收服务器返回的Token并加入房间
 */
internal class CreateRoomTokenCallback(
    private val roomId: String,
    private val userId: String,
    private val callback: ((Boolean, String) -> Unit)?
) : Function3<Boolean, String?, String?, Unit> {
    
    override fun invoke(success: Boolean, rtcToken: String?, errorMsg: String?) {
        if (success && rtcToken != null) {
            // 使用服务器返回的真实Token加入房间
            VolcRtcManager.performJoinRoom(roomId, userId, rtcToken, callback)
            return
        }

        val errorMessage = AppUtils.concatStrings("获取RTC Token失败: ", errorMsg)
        callback?.invoke(false, errorMessage)
    }
}
