/*
 * Stateless function object that maps one friend record to a single display label.
 */
package app.evririo.ai.activity

import app.evririo.ai.model.FriendPageUserInfo

/**
 * 选择联系人的显示名称，优先级为 nickName > noteName > userName。
 */
internal object ContactSelectionActivityStartGroupChatContactNamesClosure : (FriendPageUserInfo) -> CharSequence {
    /**
     * Takes the first non-null of nickName, noteName and userName; empty strings are not skipped,
     * and the placeholder applies only when all three are null.
     */
    override fun invoke(it: FriendPageUserInfo): CharSequence = it.nickName ?: it.noteName ?: it.userName ?: "未知用户"
}
