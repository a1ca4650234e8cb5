/*
 * Supplies user, group and group-member display data to RongUserInfoManager. init registers three
 * providers, and each answers null at once while starting a FriendApi query. When the reply
 * arrives, the result is pushed into the SDK with refreshUserInfoCache or refreshGroupInfoCache,
 * so the SDK's own cache is where the data lands. User lookups pass through a five-minute local
 * cache and a set of in-flight ids, both shared by every call; group lookups use neither. The
 * public refresh methods push names and avatars the caller already knows straight into the SDK
 * without a query.
 */
package app.evririo.ai.utils

import android.net.Uri

import app.evririo.ai.api.FriendApi
import app.evririo.ai.model.GroupInfo
import app.evririo.ai.model.QueryUserInfoResponse
import app.evririo.ai.network.NetworkCallback

import io.rong.imkit.userinfo.RongUserInfoManager
import io.rong.imkit.userinfo.UserDataProvider
import io.rong.imkit.userinfo.model.GroupUserInfo
import io.rong.imlib.model.Group
import io.rong.imlib.model.UserInfo

/**
 * 融云用户信息提供者
 * 负责为融云SDK提供用户和群组信息
 */
object RongUserInfoProvider {
    private const val TAG = "RongUserInfoProvider"

    // 用户信息本地缓存
    private val localUserInfoCache = mutableMapOf<String, UserInfo>()

    // 用户信息缓存时间（毫秒）
    private val userInfoCacheTime = mutableMapOf<String, Long>()

    // 缓存有效期：5分钟
    private const val CACHE_DURATION = 5 * 60 * 1000

    // 正在请求中的用户ID集合（避免重复请求）
    private val requestingUserIds = mutableSetOf<String>()

    /**
     * 初始化用户信息提供者
     */
    fun init() {
        try {
            // 设置用户信息提供者
            RongUserInfoManager.getInstance().setUserInfoProvider(object : UserDataProvider.UserInfoProvider {
                override fun getUserInfo(userId: String?): UserInfo? {
                    if (userId.isNullOrEmpty()) {
                        return null
                    }
                    // Starts the lookup only; even a local cache hit reaches the SDK through
                    // refreshUserInfoCache rather than being returned here.
                    fetchUserInfoAsync(userId)
                    return null // 异步加载，不能同步返回
                }
            }, true)

            // 设置群组信息提供者
            RongUserInfoManager.getInstance().setGroupInfoProvider(object : UserDataProvider.GroupInfoProvider {
                override fun getGroupInfo(groupId: String?): Group? {
                    if (groupId.isNullOrEmpty()) {
                        return null
                    }
                    // Every request queries the server again, because group results are neither
                    // cached locally nor de-duplicated.
                    fetchGroupInfoAsync(groupId)
                    return null // 异步加载，不能同步返回
                }
            }, true)

            // 设置群成员信息提供者
            RongUserInfoManager.getInstance().setGroupUserInfoProvider(object : UserDataProvider.GroupUserInfoProvider {
                override fun getGroupUserInfo(groupId: String?, userId: String?): GroupUserInfo? {
                    if (groupId.isNullOrEmpty() || userId.isNullOrEmpty()) {
                        return null
                    }
                    // groupId is only checked for emptiness, and the member is resolved as an
                    // ordinary user.
                    fetchGroupUserInfoAsync(groupId, userId)
                    return null // 异步加载，不能同步返回
                }
            }, true)

        } catch (e: Exception) {
        }
    }

    /**
     * 异步获取用户信息
     */
    private fun fetchUserInfoAsync(userId: String) {
        // 检查缓存
        val cachedUserInfo = getUserInfo(userId)
        // A hit still has to be pushed to the SDK, since the provider that led here returned null.
        if (cachedUserInfo != null) {
            // 缓存命中时直接用缓存数据刷新融云缓存
            RongUserInfoManager.getInstance().refreshUserInfoCache(cachedUserInfo)
            return
        }

        // 避免重复请求
        if (requestingUserIds.contains(userId)) {
            // A query for this id is already pending, and its callback will refresh the SDK, so a
            // second one would duplicate it.
            return
        }

        // Marked before the call, so repeated provider requests during the query return early.
        // Both callbacks remove the id, which lets a failed or empty lookup be tried again later.
        requestingUserIds.add(userId)

        FriendApi.queryUserInfo(userId, object : NetworkCallback<QueryUserInfoResponse> {
            override fun onSuccess(data: QueryUserInfoResponse) {
                // Removed first so that every outcome, including the early returns below, frees
                // the id.
                requestingUserIds.remove(userId)

                if (!data.isSuccess)
                    return

                val userList = data.data
                if (userList.isNullOrEmpty())
                    return

                // Only the first record is used; any further ones are ignored.
                val user = userList.first()

                // 优先使用备注名，其次昵称，最后用户名
                val displayName = user.noteName ?: user.nickName ?: user.userName ?: "未知用户"

                // 创建融云UserInfo对象
                val rongUserInfo = UserInfo(
                    userId,
                    displayName,
                    if (!user.headImg.isNullOrEmpty()) Uri.parse(user.headImg) else null
                )

                // 更新缓存
                userInfoCacheTime[userId] = System.currentTimeMillis()
                // The timestamp is written alongside the entry, and getUserInfo measures the
                // five-minute window from it.
                localUserInfoCache[userId] = rongUserInfo

                // 更新融云SDK缓存
                RongUserInfoManager.getInstance().refreshUserInfoCache(rongUserInfo)
            }

            override fun onError(code: Int, message: String, throwable: Throwable?) {
                requestingUserIds.remove(userId)
            }
        })
    }

    /**
     * 异步获取群组信息
     */
    private fun fetchGroupInfoAsync(groupId: String) {
        FriendApi.queryGroupPage(groupId, object : NetworkCallback<List<GroupInfo>> {
            override fun onSuccess(data: List<GroupInfo>) {
                // An empty list or an error leaves the SDK without group info until the provider
                // asks again.
                if (data.isNotEmpty()) {
                    val groupInfo = data.first()

                    // 创建融云Group对象
                    val rongGroup = Group(
                        groupId,
                        groupInfo.groupName,
                        if (!groupInfo.groupImg.isNullOrEmpty()) Uri.parse(groupInfo.groupImg) else null
                    )

                    // 更新融云SDK的群组信息缓存
                    RongUserInfoManager.getInstance().refreshGroupInfoCache(rongGroup)
                }
            }

            override fun onError(code: Int, message: String, throwable: Throwable?) {
            }
        })
    }

    /**
     * 异步获取群成员信息
     */
    private fun fetchGroupUserInfoAsync(groupId: String, userId: String) {
        // 直接复用用户信息
        fetchUserInfoAsync(userId)
    }

    /**
     * 获取用户信息（优先从缓存）
     */
    fun getUserInfo(userId: String?): UserInfo? {
        if (userId.isNullOrEmpty()) return null

        val cachedInfo = localUserInfoCache[userId]
        // A missing timestamp counts as 0, so an id that was never fetched always reads as expired
        // and yields null.
        val cacheTime = userInfoCacheTime[userId] ?: 0L
        val currentTime = System.currentTimeMillis()

        // 检查缓存是否过期
        if (currentTime - cacheTime > CACHE_DURATION) {
            // Example: an entry stored at 1,000,000 ms and read at 1,300,000 gives 300,000, which
            // is not above CACHE_DURATION, so it is still valid. At 1,300,001 it expires. Only the
            // user entry is dropped; the timestamp stays until the next fetch overwrites it.
            localUserInfoCache.remove(userId)
            return null
        }

        return cachedInfo
    }

    /**
     * 刷新当前用户信息
     */
    fun refreshCurrentUserInfo() {
        val currentUserId = UserManager.imUserId
        val currentUserName = UserManager.imUserName
        val currentHeadImg = UserManager.headImg

        // With no IM id there is nothing to key the entry on, so nothing is refreshed.
        if (currentUserId.isNullOrEmpty()) {
            return
        }

        // 更新当前用户的融云缓存
        refreshUserInfo(currentUserId, currentUserName, currentHeadImg)
    }

    /**
     * 刷新群组信息
     */
    fun refreshGroupInfo(groupId: String, groupName: String?, groupAvatarUrl: String?) {
        // Only null falls back to 群聊; an empty name is passed through as it is.
        val displayName = groupName ?: "群聊"

        // 创建融云Group对象
        val rongGroup = Group(
            groupId,
            displayName,
            if (!groupAvatarUrl.isNullOrEmpty()) Uri.parse(groupAvatarUrl) else null
        )

        RongUserInfoManager.getInstance().refreshGroupInfoCache(rongGroup)
    }

    /**
     * 刷新群组信息（上传头像后调用）
     * 从网络重新获取群信息，再用新头像更新缓存
     */
    fun refreshGroupInfoAfterAvatarUpload(groupId: String, newAvatarUrl: String) {
        FriendApi.queryGroupPage(groupId, object : NetworkCallback<List<GroupInfo>> {
            override fun onSuccess(data: List<GroupInfo>) {
                if (data.isNotEmpty()) {
                    val groupInfo = data.first()
                    // The name comes from the server, but the avatar is always newAvatarUrl,
                    // whatever the server returned.
                    refreshGroupInfo(groupId, groupInfo.groupName, newAvatarUrl)

                } else {
                    // 查询结果为空时，使用默认群名更新头像缓存
                    refreshGroupInfo(groupId, "群聊", newAvatarUrl)
                }
            }

            // All three branches end in refreshGroupInfo with newAvatarUrl, so the avatar is
            // updated in the SDK even when the query fails.
            override fun onError(code: Int, message: String, throwable: Throwable?) {
                // 即使查询失败，也用本地数据更新头像缓存
                refreshGroupInfo(groupId, "群聊", newAvatarUrl)
            }
        })
    }

    /**
     * Writes only to the SDK cache and leaves localUserInfoCache alone. A later provider request
     * that hits an unexpired local entry pushes that older entry back into the SDK.
     */
    fun refreshUserInfo(userId: String, nickname: String?, avatarUrl: String?) {
        val displayName = nickname ?: "未知用户"

        val rongUserInfo = UserInfo(
            userId,
            displayName,
            if (!avatarUrl.isNullOrEmpty()) Uri.parse(avatarUrl) else null
        )

        RongUserInfoManager.getInstance().refreshUserInfoCache(rongUserInfo)
    }
}
