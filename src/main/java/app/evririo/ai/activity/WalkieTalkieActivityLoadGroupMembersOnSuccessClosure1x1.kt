/*
 * Success path for the group member query. It rebuilds the avatar list with the current user
 * first, followed by each member who is not the current user, and refreshes the Rong user info of
 * members that have an IM ID. It then hands the list to the activity's avatar pager adapter and
 * rebuilds the page indicators. A response that is not successful or has null data falls back to
 * the private-chat avatars.
 */
package app.evririo.ai.activity

import app.evririo.ai.adapter.AvatarAdapter
import app.evririo.ai.model.QueryFriendResponse
import app.evririo.ai.utils.RongUserInfoProvider
import app.evririo.ai.utils.UserManager
import kotlinx.coroutines.CoroutineScope

/**
 * 群成员查询成功回调
 */
internal class WalkieTalkieActivityLoadGroupMembersOnSuccessClosure1x1(
    private val data: QueryFriendResponse,
    private val activity: WalkieTalkieActivity
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {

        if (data.isSuccess && data.data != null) {

            // 群成员数量
            val memberCount = data.data!!.size

            // 构建新的头像列表
            val newAvatarItems = mutableListOf<AvatarAdapter.AvatarItem>()

            // 1. 当前用户头像（无用户 ID 时使用占位）
            newAvatarItems.add(AvatarAdapter.AvatarItem(UserManager.getCurrentUserId() ?: "me"))
            // Read again for filtering; if it is null, a member matches only when its imUserId is
            // also null, because userId.toString() never returns null.
            val currentUserId = UserManager.getCurrentUserId()

            // 2. 添加群成员（过滤掉自己）
            data.data!!.forEach { member ->
                val isCurrentUser = member.imUserId == currentUserId || member.userId.toString() == currentUserId
                // A member is skipped when either its IM ID or its userId as text equals the
                // current ID, e.g. current "42" skips a member whose userId is 42 even if its
                // imUserId differs.
                if (!isCurrentUser) {
                    // The nickname falls back from nickName to userName to a fixed placeholder,
                    // and the avatar URL defaults to an empty string.
                    val nickname = member.nickName ?: member.userName ?: "群成员"
                    val avatarUrl = member.headImg ?: ""
                    // The item key prefers the IM ID, the same ID used for the Rong refresh below;
                    // members without one get no refresh and are keyed by their userId text.
                    val userIdForItem = member.imUserId ?: member.userId.toString()

                    // 刷新融云用户信息
                    member.imUserId?.let { imId -> RongUserInfoProvider.refreshUserInfo(imId, nickname, avatarUrl) }

                    // 构造头像项
                    newAvatarItems.add(
                        AvatarAdapter.AvatarItem(
                            userId = userIdForItem
                        )
                    )
                }
            }

            // 3. 直接替换整个列表
            activity.binding.llScrollContainer.removeAllViews()
            // The scroll container's child views are cleared before the adapter receives the new
            // list.
            activity.avatarPagerAdapter.updateAvatars(newAvatarItems)

            // 4. 重置指示器，确保与头像页数一致
            val newItemCount = activity.avatarPagerAdapter.getItemCount()
            // Indicators are rebuilt from the count the adapter reports after the update, so they
            // follow the adapter's paging rather than the raw member count.
            activity.setupIndicators(newItemCount)
        } else {
            // 降级加载私聊头像
            activity.loadPrivateChatAvatars()
        }
    }
}
