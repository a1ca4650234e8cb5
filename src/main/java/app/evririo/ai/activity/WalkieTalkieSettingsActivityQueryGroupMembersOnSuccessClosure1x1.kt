/*
 * Handles a successful group-member query by rebuilding the member grid: it replaces the
 * activity's cached member list with the response data, sorts it, and maps each member to a
 * ContactItem. It then appends action buttons that depend on whether the current user owns the
 * group. Finally it hands the whole list to the activity's contact adapter in one call. A failed
 * or empty response leaves the cached list and the grid unchanged and only shows a toast.
 */
package app.evririo.ai.activity

import app.evririo.ai.adapter.ContactSettingsAdapter
import app.evririo.ai.model.QueryFriendResponse
import app.evririo.ai.utils.ToastUtil
import app.evririo.ai.utils.UserManager
import kotlinx.coroutines.CoroutineScope

internal class WalkieTalkieSettingsActivityQueryGroupMembersOnSuccessClosure1x1(
    private val response: QueryFriendResponse,
    private val activity: WalkieTalkieSettingsActivity,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // The `== true` check treats a null isSuccess as failure.
        if (response.isSuccess == true && response.data != null) {
            response.data!!.size
            // Clear then addAll, so the cached list is replaced rather than appended to and
            // repeated queries do not duplicate members.
            activity.groupMembers.clear()
            activity.groupMembers.addAll(response.data!!)

            val sortedMembers = activity.sortGroupMembers(activity.groupMembers)

            // 构建列表项
            val contactItems = mutableListOf<ContactSettingsAdapter.ContactItem>()

            // 添加群成员
            val currentUserId = UserManager.currentUserId ?: ""
            for (member in sortedMembers) {
                // Uses the first non-null of nickname, note name and user name, else a fixed
                // placeholder; for example, a null nickName with noteName "Ann" gives "Ann".
                val memberName = member.nickName ?: member.noteName ?: member.userName ?: "未知成员"
                val memberImUser = member.imUserId
                val isSelf = memberImUser == currentUserId
                // A member is marked as owner when the group's owner id equals the member's userId
                // as an Int; an owner named "Ann" is shown as "Ann (群主)".
                val isOwner = activity.groupInfo?.groupOwner == member.userId.toInt()

                val displayName = if (isOwner) "$memberName (群主)" else memberName
                contactItems.add(
                    ContactSettingsAdapter.ContactItem(
                        id = memberImUser ?: "",
                        name = displayName,
                        avatarUrl = member.headImg,
                        isCurrentUser = isSelf,
                        canRemove = activity.isGroupOwner && !isSelf
                    )
                )
            }

            // 根据群主/群成员添加不同的操作按钮
            if (activity.isGroupOwner) {
                // 群主：显示"添加"和"删除"按钮
                contactItems.add(
                    ContactSettingsAdapter.ContactItem(
                        id = "action_add",
                        name = "",
                        avatarUrl = null,
                        isActionButton = true,
                        actionType = ContactSettingsAdapter.ActionType.ADD
                    )
                )
                // Owners get both ADD and REMOVE tiles after the members, while non-owners get
                // only a labelled ADD tile; both variants use the id "action_add".
                contactItems.add(
                    ContactSettingsAdapter.ContactItem(
                        id = "action_remove",
                        name = "",
                        avatarUrl = null,
                        isActionButton = true,
                        actionType = ContactSettingsAdapter.ActionType.REMOVE
                    )
                )
            } else {
                // 群成员：显示"邀请"按钮
                contactItems.add(
                    ContactSettingsAdapter.ContactItem(
                        id = "action_add",
                        name = "邀请",
                        avatarUrl = null,
                        isActionButton = true,
                        actionType = ContactSettingsAdapter.ActionType.ADD
                    )
                )
            }

            // 使用 adapter 的 updateContacts 方法更新
            activity.contactAdapter.updateContacts(contactItems)
        } else {
            // Covers both an unsuccessful response and a successful one with null data.
            ToastUtil.show("查询群成员失败")
        }
    }
}
