/*
 * Builds the contact row for a one-to-one chat from the activity's cached name and avatar after
 * the contact load fails. It then pushes that row, followed by an invite button, to the contact
 * adapter.
 */
package app.evririo.ai.activity

import kotlinx.coroutines.CoroutineScope

/**
 * 加载单聊联系人信息失败
 */
internal class WalkieTalkieSettingsActivityLoadPrivateChatContactOnErrorClosure1x1(
    private val activity: WalkieTalkieSettingsActivity
) : suspend (CoroutineScope) -> Unit {

    /**
     * If contactName is empty, the name falls back to 用户 plus the id. For example, contactId "42"
     * gives "用户42".
     */
    override suspend fun invoke(scope: CoroutineScope) {
        // 使用默认的联系人信息
        val contactList = mutableListOf<app.evririo.ai.adapter.ContactSettingsAdapter.ContactItem>()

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

        // The invite entry is always second. It is marked as an action button with the fixed id
        // "action_add" and the ADD action type.
        contactList.add(
            app.evririo.ai.adapter.ContactSettingsAdapter.ContactItem(
                id = "action_add",
                name = "邀请",
                avatarUrl = null,
                isActionButton = true,
                actionType = app.evririo.ai.adapter.ContactSettingsAdapter.ActionType.ADD
            )
        )
        // The adapter's list is replaced with exactly these two items.
        activity.contactAdapter.updateContacts(contactList)
    }
}
