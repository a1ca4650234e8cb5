/*
 * Resolves a display name and avatar for either a group id or a private-chat user id and writes
 * them into an optional TextView and CustomImageView. Every public entry point funnels into the
 * four-argument loadUserInfo, which drops empty ids and picks the group or private loader. Each
 * loader reads RongUserInfoManager's cache first and uses a hit immediately. On a miss it shows a
 * placeholder, queries FriendApi, updates the views when the callback arrives, and writes the
 * result back into the Rong cache so the next lookup hits. An empty result or an error shows a
 * fallback label built from the id and leaves the cache untouched.
 */
package app.evririo.ai.utils

import android.widget.TextView
import app.evririo.ai.R
import app.evririo.ai.api.FriendApi
import app.evririo.ai.model.GroupInfo
import app.evririo.ai.model.QueryUserInfoResponse
import app.evririo.ai.network.NetworkCallback
import app.evririo.ai.wegiht.CustomImageView
import io.rong.imkit.userinfo.RongUserInfoManager
import io.rong.imlib.model.Group
import io.rong.imlib.model.UserInfo

/**
 * 用户信息辅助类
 * 提供通用的用户信息加载和显示方法
 */
object UserInfoHelper {
    private const val TAG = "UserInfoHelper"
    
    /**
     * 加载群组信息并设置到UI组件（先检查缓存，没有再从网络获取）
     */
    private fun loadGroupInfo(
        groupId: String,
        textView: TextView?,
        imageView: CustomImageView?
    ) {
        val rongUserInfoManager = RongUserInfoManager.getInstance()
        val cachedGroupInfo = rongUserInfoManager.getGroupInfo(groupId)

        // A cached group counts as a hit only when its name is non-null and non-empty; an entry
        // with an empty name is refetched from the network.
        if (cachedGroupInfo != null && !cachedGroupInfo.name.isNullOrEmpty()) {
            val name = cachedGroupInfo.name

            // 设置文本
            textView?.text = name

            // 设置头像
            imageView?.let {
                // The default group head is used when the portrait is null or its string form is
                // empty.
                if (cachedGroupInfo.portraitUri != null && cachedGroupInfo.portraitUri.toString().isNotEmpty()) {
                    it.loadUrl(cachedGroupInfo.portraitUri.toString())
                } else {
                    it.loadResource(R.drawable.default_group_head)
                }
            }
        } else {
            
            // 设置默认显示
            textView?.text = "加载中..."
            // The placeholder text and default head are set before the asynchronous request, so
            // the views show something while the callback is pending.
            imageView?.loadResource(R.drawable.default_group_head)
            
            // 从网络获取
            FriendApi.queryGroupPage(groupId, object : NetworkCallback<List<GroupInfo>> {
                override fun onSuccess(data: List<GroupInfo>) {
                    // Only the first element of the returned list is used; an empty list goes to
                    // the id-based fallback.
                    if (data.isNotEmpty()) {
                        val groupData = data.first()
                        // A missing groupName becomes the fallback prefix plus the id. For id "42"
                        // the label ends in "42", and that same label is later written to the
                        // cache.
                        val name = groupData.groupName ?: "群聊$groupId"
                        // headImg may be null or empty; in that case the default head is shown and
                        // refreshRongGroupInfoCache stores a null portrait.
                        val headImg = groupData.groupImg
                        
                        // 设置UI
                        textView?.text = name
                        imageView?.let {
                            if (!headImg.isNullOrEmpty()) {
                                it.loadUrl(headImg)
                            } else {
                                it.loadResource(R.drawable.default_group_head)
                            }
                        }
                        
                        // 刷新融云缓存
                        refreshRongGroupInfoCache(groupId, name, headImg)
                        
                    } else {
                        textView?.text = "群聊$groupId"
                        imageView?.loadResource(R.drawable.default_group_head)
                    }
                }
                
                // code and message are not used; the views get the fallback and the cache is not
                // updated, so a later call tries the network again.
                override fun onError(code: Int, message: String, throwable: Throwable?) {
                    textView?.text = "群聊$groupId"
                    imageView?.loadResource(R.drawable.default_group_head)
                    throwable?.printStackTrace()
                }
            })
        }
    }
    
    /**
     * 加载私聊用户信息并设置到UI组件（先检查缓存，没有再从网络获取）
     */
    private fun loadPrivateUserInfo(
        userId: String,
        textView: TextView?,
        imageView: CustomImageView?
    ) {
        val rongUserInfoManager = RongUserInfoManager.getInstance()
        val cachedUserInfo = rongUserInfoManager.getUserInfo(userId)
        
        // The hit rule matches the group branch: the cached user needs a non-empty name.
        if (cachedUserInfo != null && !cachedUserInfo.name.isNullOrEmpty() ) {
            val name = cachedUserInfo.name
            
            // 设置文本
            textView?.text = name
            
            // 设置头像
            imageView?.let {
                // Here only a null portrait selects the default head; any non-null Uri is passed
                // to loadUrl as a string.
                if (cachedUserInfo.portraitUri != null) {
                    it.loadUrl(cachedUserInfo.portraitUri.toString())
                } else {
                    it.loadResource(R.drawable.default_private_head)
                }
            }
        } else {
            
            // 设置默认显示
            textView?.text = "加载中..."
            imageView?.loadResource(R.drawable.default_private_head)
            
            // 从网络获取
            FriendApi.queryUserInfo(userId, object : NetworkCallback<QueryUserInfoResponse> {
                override fun onSuccess(data: QueryUserInfoResponse) {
                    // Both the success flag and a non-empty data list are required; otherwise
                    // control falls through to the fallback below.
                    if (data.isSuccess) {
                        if (!data.data.isNullOrEmpty()) {
                            val userData = data.data!!.first()
                            val noteName = userData.noteName
                            // Name priority is noteName, then nickName, then userName, then a
                            // fixed unknown-user label. With noteName null and nickName "Amy", the
                            // result is "Amy"; a non-null but empty noteName is still chosen.
                            val name = noteName ?: (userData.nickName ?: userData.userName ?: "未知用户")
                            val headImg = userData.headImg

                            // 设置UI
                            textView?.text = name
                            imageView?.let {
                                if (!headImg.isNullOrEmpty()) {
                                    it.loadUrl(headImg)
                                } else {
                                    it.loadResource(R.drawable.default_private_head)
                                }
                            }

                            // 刷新融云缓存
                            refreshRongUserInfoCache(userId, name, headImg)
                            // The return keeps the fallback lines below from overwriting the views
                            // that were just filled.
                            return
                        }
                    }
                    // This is reached when isSuccess is false or data is null or empty.
                    textView?.text = "用户$userId"
                    imageView?.loadResource(R.drawable.default_private_head)
                }

                override fun onError(code: Int, message: String, throwable: Throwable?) {
                    textView?.text = "用户$userId"
                    imageView?.loadResource(R.drawable.default_private_head)
                    throwable?.printStackTrace()
                }
            })
        }
    }
    
    /**
     * 加载群组信息
     */
    fun loadGroup(
        groupId: String,
        textView: TextView?,
        imageView: CustomImageView?
    ) {
        // The group id travels through the parameter named userId.
        loadUserInfo(groupId, true, textView, imageView)
    }
    
    /**
     * 加载私聊用户信息
     */
    fun loadPrivateUser(
        userId: String,
        textView: TextView?,
        imageView: CustomImageView?
    ) {
        loadUserInfo(userId, false, textView, imageView)
    }
    
    /**
     * 统一加载用户信息
     */
    fun loadUserInfo(
        userId: String,
        isGroup: Boolean,
        textView: TextView?,
        imageView: CustomImageView?
    ) {
        // An empty id returns before any view is touched, so the views keep whatever they showed
        // before.
        if (userId.isEmpty()) {
            return
        }
        
        if (isGroup) {
            loadGroupInfo(userId, textView, imageView)
        } else {
            loadPrivateUserInfo(userId, textView, imageView)
        }
    }
    
    /**
     * 仅加载用户名称
     */
    fun loadUserName(
        userId: String,
        isGroup: Boolean,
        textView: TextView
    ) {
        // A null image view means only the text is updated; the fetch and cache refresh still
        // happen on a miss.
        loadUserInfo(userId, isGroup, textView, null)
    }
    
    /**
     * 仅加载用户头像
     */
    fun loadUserAvatar(
        userId: String,
        isGroup: Boolean,
        imageView: CustomImageView
    ) {
        loadUserInfo(userId, isGroup, null, imageView)
    }
    
    /**
     * 仅刷新缓存（不设置UI）
     */
    fun loadUserInfo(
        userId: String,
        isGroup: Boolean
    ) {
        // With both views null, a cache hit does nothing, and a miss only fetches and refreshes
        // the Rong cache.
        loadUserInfo(userId, isGroup, null, null)
    }
    
    /**
     * 刷新融云群组信息缓存
     */
    private fun refreshRongGroupInfoCache(groupId: String, groupName: String?, avatarUrl: String?) {
        try {
            // loadGroupInfo already substitutes a non-null name, so this default only matters if a
            // null name is passed in.
            val name = groupName ?: "群聊"
            // A null or empty URL gives a null portrait Uri instead of parsing an empty string.
            val avatarUri = if (!avatarUrl.isNullOrEmpty()) {
                android.net.Uri.parse(avatarUrl)
            } else null
            
            val group = Group(groupId, name, avatarUri)
            
            // Any exception from building the Group or refreshing is caught and dropped; the views
            // were set before this call, so a failure only leaves the cache as it was.
            RongUserInfoManager.getInstance().refreshGroupInfoCache(group)
            
        } catch (e: Exception) {
        }
    }
    
    /**
     * 刷新融云用户信息缓存
     */
    private fun refreshRongUserInfoCache(userId: String, userName: String?, avatarUrl: String?) {
        try {
            val name = userName ?: "未知用户"
            val avatarUri = if (!avatarUrl.isNullOrEmpty()) {
                android.net.Uri.parse(avatarUrl)
            } else null
            
            val userInfo = UserInfo(userId, name, avatarUri)
            
            // As in the group version, an exception here is caught and dropped, and it affects
            // only the cached entry, not the views that were already set.
            RongUserInfoManager.getInstance().refreshUserInfoCache(userInfo)
            
        } catch (e: Exception) {
        }
    }
}
