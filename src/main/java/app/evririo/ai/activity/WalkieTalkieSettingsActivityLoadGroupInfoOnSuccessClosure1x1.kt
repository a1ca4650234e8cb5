/*
 * Applies the first GroupInfo of a loaded list to the settings activity, as a block that can run
 * in a coroutine. When updateUI is set, it copies the group name and image into the activity,
 * refreshes RongIM's group info and redraws the remark. It then hands the group to the optional
 * callback.
 */
package app.evririo.ai.activity

import kotlinx.coroutines.CoroutineScope

/**
 * 加载群聊信息成功回调
 */
internal class WalkieTalkieSettingsActivityLoadGroupInfoOnSuccessClosure1x1(
    private val data: List<app.evririo.ai.model.GroupInfo>,
    private val updateUI: Boolean,
    private val activity: WalkieTalkieSettingsActivity,
    private val callback: ((app.evririo.ai.model.GroupInfo) -> Unit)?
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // An empty list does nothing, and the callback is not invoked either.
        if (data.isNotEmpty()) {
            val groupInfo = data[0]

            // 更新群聊信息（仅在需要时更新UI）
            if (updateUI) {
                activity.contactName = groupInfo.groupName ?: activity.contactName
                activity.contactAvatar = groupInfo.groupImg ?: activity.contactAvatar
                // This reads contactName after it was updated above, so a null groupName leaves
                // remarkName equal to the existing contact name.
                activity.remarkName = groupInfo.groupName ?: activity.contactName

                // 刷新RongIM的群聊信息
                app.evririo.ai.utils.RongUserInfoProvider.refreshGroupInfo(
                    activity.contactId,
                    groupInfo.groupName,
                    groupInfo.groupImg
                )

                // 更新UI
                activity.updateRemarkDisplay()
            }
            // This runs whether or not updateUI is set.
            callback?.invoke(groupInfo)
        }
    }
}
