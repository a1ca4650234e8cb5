package app.evririo.ai.model

/**
 * 个人信息项数据类
 */
data class ProfileInfoItem(
    val id: String,
    val label: String,
    val content: String,
    val type: ItemType,
    val hasArrow: Boolean = false,
    val avatarUrl: String? = null
) {
    enum class ItemType {
        AVATAR, TEXT, QR_CODE
    }
    
    companion object {
        fun createProfileInfoItems(userProfile: UserProfile): List<ProfileInfoItem> {
            return listOf(
                ProfileInfoItem(
                    id = "avatar",
                    label = "头像",
                    content = "",
                    type = ItemType.AVATAR,
                    hasArrow = true,
                    avatarUrl = userProfile.avatarUrl
                ),
                ProfileInfoItem(
                    id = "name",
                    label = "名字",
                    content = userProfile.name,
                    type = ItemType.TEXT,
                    hasArrow = true
                ),
                ProfileInfoItem(
                    id = "nickname",
                    label = "昵称",
                    content = userProfile.nickname,
                    type = ItemType.TEXT,
                    hasArrow = true
                ),
                ProfileInfoItem(
                    id = "phone",
                    label = "手机号",
                    content = userProfile.phoneNumber,
                    type = ItemType.TEXT,
                    hasArrow = true
                ),
                ProfileInfoItem(
                    id = "wechat",
                    label = "微信号",
                    content = userProfile.wechatId,
                    type = ItemType.TEXT,
                    hasArrow = true
                ),
                ProfileInfoItem(
                    id = "qr_code",
                    label = "我的二维码",
                    content = "",
                    type = ItemType.QR_CODE,
                    hasArrow = true
                )
            )
        }
    }
}
