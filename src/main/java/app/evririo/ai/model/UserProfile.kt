/*
 * Holds profile fields for display as plain strings; only qrCodeUrl may be null.
 */
package app.evririo.ai.model

data class UserProfile(
    val avatarUrl: String,
    val name: String,
    val nickname: String,
    val phoneNumber: String,
    val wechatId: String,
    val qrCodeUrl: String? = null
) {
    companion object {
        /**
         * Returns fixed sample values, including a masked phone number and remote placeholder
         * image URLs. Each call builds a new instance.
         */
        fun createTestProfile(): UserProfile {
            return UserProfile(
                avatarUrl = "https://picsum.photos/400/300?random=100",
                name = "测试用户",
                nickname = "男",
                phoneNumber = "13******000",
                wechatId = "demo_user01",
                qrCodeUrl = "https://picsum.photos/200/200?random=200"
            )
        }
    }
}
