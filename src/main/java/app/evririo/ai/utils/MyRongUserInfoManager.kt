/*
 * Routes user and group profile updates from RongUserInfoManager to callbacks registered per ID.
 * The init block subscribes one observer when the object is first accessed, and that observer
 * invokes each callback stored for the updated ID. The public getters add a callback to its ID's
 * list, then immediately pass it the value RongUserInfoManager returns at that moment, which may
 * be null. The overloads that take a LifecycleOwner remove the callback at onDestroy.
 */
package app.evririo.ai.utils

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import io.rong.imkit.userinfo.RongUserInfoManager
import io.rong.imkit.userinfo.model.GroupUserInfo
import io.rong.imlib.model.Group
import io.rong.imlib.model.UserInfo

object MyRongUserInfoManager {
    init {
        RongUserInfoManager.getInstance().addUserDataObserver(object : RongUserInfoManager.UserDataObserver {
            override fun onGroupUpdate(group: Group?) {
                if (group != null) {
                    // If no callback was ever registered for this ID, getGroupListener stores an
                    // empty list for it and the loop does nothing.
                    getGroupListener(group.id).forEach { it.invoke(group) }
                }
            }

            override fun onGroupUserInfoUpdate(groupUserInfo: GroupUserInfo?) {
                groupUserInfo?.userId
            }

            override fun onUserUpdate(info: UserInfo?) {
                info?.userId
                if (info != null) {
                    getUserListener(info.userId).forEach { it.invoke(info) }
                }
            }
        })
    }
    /**
     * Lists keep registration order, and a lambda added twice is invoked twice per update.
     */
    private val userListenerMap = mutableMapOf<String, MutableList<(UserInfo) -> Unit>>()
    private val groupListenerMap = mutableMapOf<String, MutableList<(Group) -> Unit>>()

    /**
     * Stores an empty list for an unseen ID and returns the stored instance, so additions and
     * removals through it persist. Entries are never deleted from the map.
     */
    private fun getGroupListener(groupId: String): MutableList<(Group) -> Unit> {
        if (!groupListenerMap.containsKey(groupId)) {
            groupListenerMap[groupId] = mutableListOf()
        }
        return groupListenerMap[groupId]!!
    }

    private fun getUserListener(userId: String): MutableList<(UserInfo) -> Unit> {
        if (!userListenerMap.containsKey(userId)) {
            userListenerMap[userId] = mutableListOf()
        }
        return userListenerMap[userId]!!
    }

    private fun putGroupListener(groupId: String, callBack: (Group) -> Unit) {
        getGroupListener(groupId).add(callBack)
    }

    private fun putUserListener(userId: String,callBack: (UserInfo) -> Unit) {
        getUserListener(userId).add(callBack)
    }

    /**
     * The callback is registered before the immediate invoke, so it receives the value current at
     * call time first and any later update afterward.
     */
    fun getGroupInfo(groupId: String, owner: LifecycleOwner, callBack: (Group?) -> Unit) {
        putGroupListener(groupId, callBack)
        owner.lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onDestroy(owner: LifecycleOwner) {
                removeGroupListener(groupId, callBack)
            }
        })
        callBack.invoke(RongUserInfoManager.getInstance().getGroupInfo(groupId))
    }

    fun getUserInfo(userId: String, owner: LifecycleOwner, callBack: (UserInfo?) -> Unit) {
        putUserListener(userId, callBack)
        owner.lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onDestroy(owner: LifecycleOwner) {
                removeUserListener(userId, callBack)
            }
        })
        callBack.invoke(RongUserInfoManager.getInstance().getUserInfo(userId))
    }

    /**
     * List remove drops only the first entry equal to this exact lambda. An emptied list stays in
     * the map.
     */
    fun removeGroupListener(groupId: String, callBack: (Group) -> Unit) {
        getGroupListener(groupId).remove(callBack)
    }

    fun removeUserListener(userId: String, callBack: (UserInfo) -> Unit) {
        getUserListener(userId).remove(callBack)
    }

    /**
     * There is no owner here, so the callback stays registered until removeGroupListener is called
     * with the same lambda.
     */
    fun getGroupInfo(groupId: String, callBack: (Group?) -> Unit) {
        putGroupListener(groupId, callBack)
        callBack.invoke(RongUserInfoManager.getInstance().getGroupInfo(groupId))
    }

    fun getUserInfo(userId: String, callBack: (UserInfo?) -> Unit) {
        putUserListener(userId, callBack)
        callBack.invoke(RongUserInfoManager.getInstance().getUserInfo(userId))
    }
}
