package app.evririo.ai.model

import androidx.annotation.Keep

@Keep
data class AddFriendResponse(
    val code: Int = 0,
    val msg: String = "",
    val data: Any? = null
) {
    val isSuccess: Boolean
        get() = code == 200
    
    /**
     * 获取错误消息，如果msg为空则返回默认消息
     */
    fun getErrorMsg(): String {
        return msg.ifEmpty { "添加好友失败" }
    }
}
