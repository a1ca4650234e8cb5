/*
 * Copies the first user from a query response into the activity's contact fields. It then
 * refreshes RongIM's cached user info and the remark display. A failed or empty response changes
 * nothing.
 */
package app.evririo.ai.activity

import kotlinx.coroutines.CoroutineScope

/**
 * 加载联系人用户信息成功
 */
internal class WalkieTalkieSettingsActivityLoadUserInfoOnSuccessClosure1x1(
    private val data: app.evririo.ai.model.QueryUserInfoResponse,
    private val activity: WalkieTalkieSettingsActivity
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        if (data.isSuccess && !data.data.isNullOrEmpty()) {
            // Only the first entry is read.
            val userInfo = data.data!![0]

            // 更新联系人信息
            activity.contactName = userInfo.userName ?: activity.contactName
            // A null headImg keeps the previous avatar in the activity.
            activity.contactAvatar = userInfo.headImg ?: activity.contactAvatar
            // The remark must be set before the refresh below, because that call reads
            // activity.remarkName. The refresh also gets the raw headImg, which may be null.
            activity.remarkName = userInfo.noteName ?: userInfo.nickName ?: userInfo.userName ?: "未知用户"

            // 刷新RongIM的用户信息（包含头像和备注名）
            app.evririo.ai.utils.RongUserInfoProvider.refreshUserInfo(
                activity.contactId,
                activity.remarkName,
                userInfo.headImg
            )

            // 更新UI
            activity.updateRemarkDisplay()
        }
    }
}
