package app.evririo.ai.event

/**
 * 用户登录事件
 */
data class UserLoginEvent(
    val userId: String,
    val userName: String,
    val avatar: String? = null,
    val isSuccess: Boolean = true,
    val message: String = ""
)
