/*
 * Describes each row of a profile menu as an immutable value and builds one fixed list of those
 * rows. A row's type and its flags (arrow, switch, question icon, section) are separate fields, so
 * a renderer has to read both, because no flag is derived from the type. createProfileMenuData
 * returns the rows in the order they are written, with the header first and settings last.
 */
package app.evririo.ai.model

/**
 * Being a data class, equality and copy use all ten fields. switchValue is only the initial on/off
 * state, so flipping a switch means making a new row, e.g. item.copy(switchValue =
 * !item.switchValue).
 */
data class ProfileMenuItem(
        val id: String,
        val title: String,
        val subtitle: String? = null,
        val type: MenuItemType,
        val iconRes: Int? = null,
        val hasArrow: Boolean = false,
        val hasSwitch: Boolean = false,
        val switchValue: Boolean = false,
        val hasQuestionIcon: Boolean = false,
        val isSection: Boolean = false
) {
    /**
     * The type sets no flag by itself: device_audio_record is NAVIGATION yet has a question icon
     * and no arrow, and more_settings is SWITCH with hasSwitch true but switchValue left at its
     * default false.
     */
    enum class MenuItemType {
        HEADER,
        SWITCH,
        NAVIGATION,
        SECTION
    }

    companion object {
        /**
         * Builds a new list on each call with fifteen rows: one HEADER, four SWITCH and ten
         * NAVIGATION. None of them uses SECTION, isSection or iconRes. Only the header and
         * whitelist_management carry a subtitle, and the header's subtitle contains a line break.
         */
        fun createProfileMenuData(): List<ProfileMenuItem> {
            // listOf gives a read-only list. Every id here is distinct, so a lookup by id matches
            // at most one row.
            return listOf(
                    // 头部用户信息
                    ProfileMenuItem(
                            id = "user_header",
                            title = "姬幻小茶茶不小心被侧成...",
                            subtitle = "账号92：MAGIUS\n赵小六",
                            type = MenuItemType.HEADER
                    ),

                    // 隐私保护
                    ProfileMenuItem(
                            id = "privacy_protection",
                            title = "隐私保护",
                            type = MenuItemType.NAVIGATION,
                            hasArrow = true
                    ),

                    // 定位中心
                    ProfileMenuItem(
                            id = "location_center",
                            title = "定位中心",
                            type = MenuItemType.NAVIGATION,
                            hasArrow = true
                    ),

                    // 来电时间提醒
                    ProfileMenuItem(
                            id = "call_time_reminder",
                            title = "来电时间提醒",
                            type = MenuItemType.SWITCH,
                            hasSwitch = true,
                            switchValue = true
                    ),

                    // 设备音频录设备
                    ProfileMenuItem(
                            id = "device_audio_record",
                            title = "设备音频录设备",
                            type = MenuItemType.NAVIGATION,
                            hasQuestionIcon = true
                    ),

                    // 支持哪些设备（配对）
                    ProfileMenuItem(
                            id = "supported_devices",
                            title = "支持哪些设备（配对）",
                            type = MenuItemType.SWITCH,
                            hasSwitch = true,
                            switchValue = true
                    ),

                    // 更多设定
                    ProfileMenuItem(
                            id = "more_settings",
                            title = "更多设定",
                            type = MenuItemType.SWITCH,
                            hasSwitch = true
                    ),

                    // 特殊开发
                    ProfileMenuItem(
                            id = "special_development",
                            title = "特殊开发",
                            type = MenuItemType.SWITCH,
                            hasSwitch = true
                    ),

                    // 帮助体验
                    ProfileMenuItem(
                            id = "help_experience",
                            title = "帮助体验",
                            type = MenuItemType.NAVIGATION,
                            hasArrow = true
                    ),

                    // 数据追踪
                    ProfileMenuItem(
                            id = "data_tracking",
                            title = "数据追踪",
                            type = MenuItemType.NAVIGATION,
                            hasArrow = true
                    ),

                    // 帮助中心
                    ProfileMenuItem(
                            id = "help_center",
                            title = "帮助中心",
                            type = MenuItemType.NAVIGATION,
                            hasArrow = true
                    ),

                    // 白名单管理
                    ProfileMenuItem(
                            id = "whitelist_management",
                            title = "白名单管理",
                            subtitle = "关闭新设备中心",
                            type = MenuItemType.NAVIGATION,
                            hasArrow = true
                    ),

                    // 隐私问题
                    ProfileMenuItem(
                            id = "privacy_issues",
                            title = "隐私问题",
                            type = MenuItemType.NAVIGATION,
                            hasArrow = true
                    ),

                    // 协议条款
                    ProfileMenuItem(
                            id = "terms_agreement",
                            title = "协议条款",
                            type = MenuItemType.NAVIGATION,
                            hasArrow = true
                    ),

                    // 设置
                    ProfileMenuItem(
                            id = "settings",
                            title = "设置",
                            type = MenuItemType.NAVIGATION,
                            hasArrow = true
                    )
            )
        }
    }
}
