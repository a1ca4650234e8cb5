/*
 * Describes one row of the settings list and builds the fixed list of rows, five MENU entries
 * followed by a single LOGOUT entry.
 */
package app.evririo.ai.model

/**
 * 设置项数据类
 */
data class SettingsItem(
    val id: String,
    val title: String,
    val subtitle: String? = null,
    val type: ItemType,
    val hasArrow: Boolean = true
) {
    enum class ItemType {
        MENU,    // 功能菜单
        LOGOUT   // 退出登录
    }
    
    companion object {
        fun createSettingsData(): List<SettingsItem> {
            // Rows come back in this order; only privacy_update has a subtitle, and only the
            // LOGOUT row turns off the arrow that hasArrow otherwise defaults to.
            return listOf(
                SettingsItem("about_evririo", "关于触说", type = ItemType.MENU),
                SettingsItem("privacy_update", "隐私更新", subtitle = "版本1.0.2", type = ItemType.MENU),
                SettingsItem("sensitive_resources", "敏感资源", type = ItemType.MENU),
                SettingsItem("user_agreement", "用户协议", type = ItemType.MENU),
                SettingsItem("cancel_account", "注销账号", type = ItemType.MENU),
                SettingsItem("logout", "退出登录", type = ItemType.LOGOUT, hasArrow = false)
            )
        }
    }
}
