package app.evririo.ai.model

// 修改好友备注信息常量
object FriendNoteConstants {
    // 更新备注信息类型
    const val UPDATE_REMARK = "1"            // 修改备注
    const val UPDATE_ANNIVERSARY = "2"        // 修改纪念日
}
