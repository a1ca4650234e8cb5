/*
 * Describes one entry of a developer menu as an immutable value object holding an id, a title, a
 * description and a category drawn from the nested MenuType enum. The companion's factory is the
 * only source of entries here: it builds a fixed, read-only list of 24 items, 18 DEMO, then 3
 * DEBUG, then 3 SETTINGS. Each call constructs fresh item instances and a fresh list, so callers
 * may hold or compare the result without sharing state. As a data class, two items are equal only
 * when all four fields match, so an item with the same id but another title counts as different.
 */
package app.evririo.ai.model

/**
 * 开发者菜单项实体类
 */
data class DeveloperMenuItem(
    val id: String,
    val title: String,
    val description: String,
    val type: MenuType
) {
    /**
     * The category is stored per item rather than implied by the item's position in the list. The
     * constants are declared in the same order as the sections the factory produces, so ordinal
     * and compareTo order (DEMO 0, DEBUG 1, SETTINGS 2) matches list order. Reordering the
     * constants would change those ordinals and any sorting based on them.
     */
    enum class MenuType {
        DEMO,      // Demo页面
        DEBUG,     // 调试功能
        SETTINGS   // 设置项
    }
    
    /**
     * The companion object keeps no fields or caches; it only exposes the factory, so the menu
     * data is rebuilt in full on every call.
     */
    companion object {
        /**
         * 创建开发者菜单数据
         */
        fun createDeveloperMenuData(): List<DeveloperMenuItem> {
            // Every id begins with a prefix that matches its type: "demo_" for DEMO, "debug_" for
            // DEBUG and "settings_" for SETTINGS. The prefix and the type are separate values, and
            // nothing checks that they agree or that ids are unique; all 24 ids listed are
            // distinct. A new entry must therefore set both to match and use a fresh id by hand.
            // Its position in this listOf call determines its position in the returned list, and
            // it should go inside the section for its type to keep the sections contiguous.
            return listOf(
                // Demo段 - 开发页面预览
                DeveloperMenuItem(
                    id = "demo_custom_imageview",
                    title = "CustomImageView Demo",
                    description = "自定义图片视图演示",
                    type = MenuType.DEMO
                ),
                DeveloperMenuItem(
                    id = "demo_auto_speech",
                    title = "AutoSpeech Demo",
                    description = "自动语音功能演示",
                    type = MenuType.DEMO
                ),
                DeveloperMenuItem(
                    id = "demo_add_menu",
                    title = "AddMenu Demo",
                    description = "添加菜单功能演示",
                    type = MenuType.DEMO
                ),
                DeveloperMenuItem(
                    id = "demo_vibration_test",
                    title = "震动测试",
                    description = "测试各种震动效果",
                    type = MenuType.DEMO
                ),
                DeveloperMenuItem(
                    id = "demo_custom_switch",
                    title = "CustomSwitch Demo",
                    description = "自定义开关控件演示",
                    type = MenuType.DEMO
                ),
                DeveloperMenuItem(
                    id = "demo_contact_selection",
                    title = "联系人选择",
                    description = "测试联系人选择界面",
                    type = MenuType.DEMO
                ),
                DeveloperMenuItem(
                    id = "demo_contact_list",
                    title = "通讯录",
                    description = "测试通讯录界面",
                    type = MenuType.DEMO
                ),
                DeveloperMenuItem(
                    id = "demo_walkie_talkie_popup",
                    title = "对讲机弹窗演示",
                    description = "演示对讲机弹窗功能",
                    type = MenuType.DEMO
                ),
                DeveloperMenuItem(
                    id = "demo_add_friend",
                    title = "添加朋友",
                    description = "测试添加朋友页面",
                    type = MenuType.DEMO
                ),
                DeveloperMenuItem(
                    id = "demo_search_user",
                    title = "搜索用户",
                    description = "测试搜索用户页面",
                    type = MenuType.DEMO
                ),
                DeveloperMenuItem(
                    id = "demo_search_user_test",
                    title = "搜索用户和添加好友测试",
                    description = "完整测试搜索用户和添加好友对话框功能",
                    type = MenuType.DEMO
                ),
                DeveloperMenuItem(
                    id = "demo_qr_scan",
                    title = "扫描二维码",
                    description = "测试二维码扫描功能",
                    type = MenuType.DEMO
                ),
                DeveloperMenuItem(
                    id = "demo_walkie_talkie_chat",
                    title = "对讲聊天",
                    description = "测试对讲聊天功能",
                    type = MenuType.DEMO
                ),
                DeveloperMenuItem(
                    id = "demo_network",
                    title = "网络请求演示",
                    description = "测试网络请求功能和API调用",
                    type = MenuType.DEMO
                ),
                DeveloperMenuItem(
                    id = "demo_eventbus",
                    title = "EventBus演示",
                    description = "测试事件总线通信机制",
                    type = MenuType.DEMO
                ),
                DeveloperMenuItem(
                    id = "demo_login",
                    title = "登录页面演示",
                    description = "查看登录页面UI效果",
                    type = MenuType.DEMO
                ),
                DeveloperMenuItem(
                    id = "demo_login_api",
                    title = "登录API演示",
                    description = "测试登录模块API功能和网络请求",
                    type = MenuType.DEMO
                ),
                DeveloperMenuItem(
                    id = "demo_ripple_wrapper",
                    title = "水波纹Fragment演示",
                    description = "演示带水波纹效果的包装Fragment，类似说话时的动效",
                    type = MenuType.DEMO
                ),
                
                // Debug段 - 调试功能
                DeveloperMenuItem(
                    id = "debug_clear_cache",
                    title = "清除缓存",
                    description = "清除应用缓存数据",
                    type = MenuType.DEBUG
                ),
                DeveloperMenuItem(
                    id = "debug_show_info",
                    title = "应用信息",
                    description = "显示应用版本和设备信息",
                    type = MenuType.DEBUG
                ),
                DeveloperMenuItem(
                    id = "debug_test_crash",
                    title = "测试崩溃",
                    description = "测试应用崩溃处理机制",
                    type = MenuType.DEBUG
                ),
                
                // Settings段 - 设置项
                DeveloperMenuItem(
                    id = "settings_api_endpoint",
                    title = "API端点设置",
                    description = "切换测试/生产环境",
                    type = MenuType.SETTINGS
                ),
                DeveloperMenuItem(
                    id = "settings_log_level",
                    title = "日志级别",
                    description = "设置应用日志输出级别",
                    type = MenuType.SETTINGS
                ),
                DeveloperMenuItem(
                    id = "settings_mock_data",
                    title = "模拟数据",
                    description = "开启/关闭模拟数据模式",
                    type = MenuType.SETTINGS
                )
            )
        }
    }
}
