package app.evririo.ai.model

/**
 * 删除好友批量处理常量
 */
object DeleteFriendConstants {
    // 批量处理类型：删除指定好友
    const val DELETE_SPECIFIC_FRIENDS = "1"

    // 批量处理类型：清空所有好友
    const val CLEAR_ALL_FRIENDS = "2"
}
