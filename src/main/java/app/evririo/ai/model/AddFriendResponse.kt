/*
 * Add or accept friend response with a fallback error message.
 */
package app.evririo.ai.model

import androidx.annotation.Keep

import app.evririo.ai.network.BaseResponse

/**
 * 添加/接受好友响应（code 200 为成功）
 */
@Keep
class AddFriendResponse : BaseResponse<Any>() {

    /**
     * 获取错误消息，如果msg为空则返回默认消息
     */
    override fun getErrorMsg(): String {
        // Null and empty msg both yield the default text.
        return msg.orEmpty().ifEmpty { "添加好友失败" }
    }
}
