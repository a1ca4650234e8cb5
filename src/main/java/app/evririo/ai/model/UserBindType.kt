package app.evririo.ai.model

/**
 * 用户绑定类型常量
 */
object UserBindType {
    /**
     * 验证码绑定
     */
    const val VERIFY_CODE_BIND = "6"
    
    /**
     * 一键绑定
     */
    const val ONE_KEY_BIND = "7"
}
