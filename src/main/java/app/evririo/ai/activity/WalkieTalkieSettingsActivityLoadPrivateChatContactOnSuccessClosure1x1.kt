/*
 * Builds the contact list for a one-to-one chat from a user-info query response. It makes one
 * contact row and then appends an invite button. When the response fails or has no users, it falls
 * back to the activity's cached name and avatar, the same way the error handler does. Only the
 * adapter is updated; the activity's fields stay unchanged.
 */
package app.evririo.ai.activity

import kotlinx.coroutines.CoroutineScope

/**
 * 加载单聊联系人信息成功回调
 */
internal class WalkieTalkieSettingsActivityLoadPrivateChatContactOnSuccessClosure1x1(
    private val data: app.evririo.ai.model.QueryUserInfoResponse,
    private val activity: WalkieTalkieSettingsActivity
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val contactList = mutableListOf<app.evririo.ai.adapter.ContactSettingsAdapter.ContactItem>()

        // Both the success flag and a non-empty data list are needed to use the server values.
        // Otherwise the else branch runs.
        if (data.isSuccess && !data.data.isNullOrEmpty()) {
            // Only the first user is used. The check above ensures data is non-null and non-empty
            // here.
            val userInfo = data.data!![0]
            // The name is taken in the order noteName, nickName, userName, then 未知用户. For example,
            // a null noteName and a nickName of "Ann" give "Ann".
            val userName = userInfo.noteName ?: userInfo.nickName ?: userInfo.userName ?: "未知用户"
            // A null headImg is passed through as is. It does not fall back to
            // activity.contactAvatar as the else branch does.
            val userAvatar = userInfo.headImg

            // 联系人头像及邀请按钮
            contactList.add(
                app.evririo.ai.adapter.ContactSettingsAdapter.ContactItem(
                    id = activity.contactId,
                    name = userName,
                    avatarUrl = userAvatar,
                    isActionButton = false,
                    actionType = null,
                    false
                )
            )
        } else {
            // 联系人头像及邀请按钮
            contactList.add(
                app.evririo.ai.adapter.ContactSettingsAdapter.ContactItem(
                    id = activity.contactId,
                    name = activity.contactName.ifEmpty { "用户${activity.contactId}" },
                    avatarUrl = activity.contactAvatar,
                    isActionButton = false,
                    actionType = null,
                    false
                )
            )
        }

        // The invite button is always appended last, after the contact row from either branch.
        contactList.add(
            app.evririo.ai.adapter.ContactSettingsAdapter.ContactItem(
                id = "action_add",
                name = "邀请",
                avatarUrl = null,
                isActionButton = true,
                actionType = app.evririo.ai.adapter.ContactSettingsAdapter.ActionType.ADD
            )
        )
        activity.contactAdapter.updateContacts(contactList)
    }
}
