package app.evririo.ai.model

// 修改资料类型常量
object FriendConstants {
    // 更新资料类型
    object UpdateType {
        const val UPDATE_NICKNAME = "1"      // 修改昵称
        const val UPDATE_AVATAR = "2"        // 修改头像
        const val UPDATE_PHONE = "3"         // 修改手机号
        const val UPDATE_GENDER = "4"        // 修改性别
        const val UPDATE_FRIEND_PERMISSION = "5"   // 修改好友权限信息
        const val BIND_PHONE = "6"           // 绑定手机号
        const val ONE_KEY_BIND_PHONE = "7"   // 一键绑定手机号
        const val BIND_WECHAT = "8"          // 绑定微信
        const val UPDATE_TALK_CODE = "10"     // 修改聊天码
    }
    
    // 好友权限类型
    object PermissionType {
        const val EVERYONE = 0              // 所有人可添加
        const val NEED_VERIFY = 1           // 需要验证
        const val REJECT_ALL = 2            // 拒绝所有人添加
    }
    
    // 性别类型
    object Gender {
        const val UNKNOWN = 0               // 保密
        const val MALE = 1                  // 男
        const val FEMALE = 2                // 女
    }
}
