/*
 * Maps a member to its display name.
 */
package app.evririo.ai.activity

import app.evririo.ai.model.FriendPageUserInfo

/**
 * 成员名称选择器
 */
internal object MemberRemovalActivityRemoveSelectedMembersMemberNamesClosure : (FriendPageUserInfo) -> CharSequence {
    /**
     * Order: nickName, noteName, userName, then a fixed unknown-user label.
     */
    override fun invoke(it: FriendPageUserInfo): CharSequence =
        it.nickName ?: it.noteName ?: it.userName ?: "未知用户"
}
