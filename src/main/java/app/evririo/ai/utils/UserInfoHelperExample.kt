package app.evririo.ai.utils

/**
 * UserInfoHelper使用示例
 */
object UserInfoHelperExample {
    
    /**
     * 基本使用示例
     */
    fun basicUsage() {
    }
}
