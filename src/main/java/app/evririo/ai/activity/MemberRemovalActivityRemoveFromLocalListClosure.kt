/*
 * Predicate that matches members whose IDs appear in the removal list.
 */
package app.evririo.ai.activity

import app.evririo.ai.model.FriendPageUserInfo

/**
 * 移除成员筛选条件
 */
internal class MemberRemovalActivityRemoveFromLocalListClosure(
    private val removedMemberIds: List<String>
) : (FriendPageUserInfo) -> Boolean {
    /**
     * The stringified userId is used only when imUserId is null.
     */
    override fun invoke(member: FriendPageUserInfo): Boolean =
        removedMemberIds.contains(member.imUserId ?: member.userId.toString())
}
