// Stand-in for RongCloud IMKit's RongUserInfoManager (not served by any registry): in-memory cache of user,
// group and group-member info. A miss asks the app's provider; refresh*Cache stores a value and, when it
// changed, tells the observers on the main Looper.
package io.rong.imkit.userinfo;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import io.rong.imkit.userinfo.model.GroupUserInfo;
import io.rong.imlib.model.Group;
import io.rong.imlib.model.UserInfo;

import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class RongUserInfoManager {
    private static final RongUserInfoManager INSTANCE = new RongUserInfoManager();

    public interface UserDataObserver {
        void onUserUpdate(UserInfo info);

        void onGroupUpdate(Group group);

        void onGroupUserInfoUpdate(GroupUserInfo groupUserInfo);
    }

    private final Map<String, UserInfo> users = new ConcurrentHashMap<>();
    private final Map<String, Group> groups = new ConcurrentHashMap<>();
    private final Map<String, GroupUserInfo> groupUsers = new ConcurrentHashMap<>();
    private final List<UserDataObserver> observers = new CopyOnWriteArrayList<>();
    private volatile UserDataProvider.UserInfoProvider userProvider;
    private volatile UserDataProvider.GroupInfoProvider groupProvider;
    private volatile UserDataProvider.GroupUserInfoProvider groupUserProvider;

    public static RongUserInfoManager getInstance() { return INSTANCE; }

    public void setUserInfoProvider(UserDataProvider.UserInfoProvider provider, boolean isCacheUserInfo) {
        userProvider = provider;
    }

    public void setGroupInfoProvider(UserDataProvider.GroupInfoProvider provider, boolean isCacheGroupInfo) {
        groupProvider = provider;
    }

    public void setGroupUserInfoProvider(UserDataProvider.GroupUserInfoProvider provider, boolean isCache) {
        groupUserProvider = provider;
    }

    public void addUserDataObserver(UserDataObserver observer) {
        if (observer != null && !observers.contains(observer)) observers.add(observer);
    }

    public void removeUserDataObserver(UserDataObserver observer) { observers.remove(observer); }

    public UserInfo getUserInfo(String userId) {
        if (userId == null || userId.isEmpty()) return null;
        UserInfo info = users.get(userId);
        UserDataProvider.UserInfoProvider p = userProvider;
        if (info == null && p != null && (info = p.getUserInfo(userId)) != null) refreshUserInfoCache(info);
        return info;
    }

    public Group getGroupInfo(String groupId) {
        if (groupId == null || groupId.isEmpty()) return null;
        Group group = groups.get(groupId);
        UserDataProvider.GroupInfoProvider p = groupProvider;
        if (group == null && p != null && (group = p.getGroupInfo(groupId)) != null) refreshGroupInfoCache(group);
        return group;
    }

    public GroupUserInfo getGroupUserInfo(String groupId, String userId) {
        if (groupId == null || userId == null) return null;
        GroupUserInfo info = groupUsers.get(groupId + "|" + userId);
        UserDataProvider.GroupUserInfoProvider p = groupUserProvider;
        if (info == null && p != null && (info = p.getGroupUserInfo(groupId, userId)) != null) {
            refreshGroupUserInfoCache(info);
        }
        return info;
    }

    public void refreshUserInfoCache(UserInfo info) {
        if (info == null || info.getUserId() == null) return;
        UserInfo old = users.put(info.getUserId(), info);
        if (old != null && Objects.equals(old.getName(), info.getName())
                && Objects.equals(str(old.getPortraitUri()), str(info.getPortraitUri()))) return;
        notifyObservers(o -> o.onUserUpdate(info));
    }

    public void refreshGroupInfoCache(Group group) {
        if (group == null || group.getId() == null) return;
        Group old = groups.put(group.getId(), group);
        if (old != null && Objects.equals(old.getName(), group.getName())
                && Objects.equals(str(old.getPortraitUri()), str(group.getPortraitUri()))) return;
        notifyObservers(o -> o.onGroupUpdate(group));
    }

    public void refreshGroupUserInfoCache(GroupUserInfo info) {
        if (info == null) return;
        GroupUserInfo old = groupUsers.put(info.getGroupId() + "|" + info.getUserId(), info);
        if (old != null && Objects.equals(old.getNickname(), info.getNickname())) return;
        notifyObservers(o -> o.onGroupUserInfoUpdate(info));
    }

    private static String str(Uri uri) { return uri == null ? null : uri.toString(); }

    private interface Call {
        void on(UserDataObserver observer);
    }

    private void notifyObservers(Call call) {
        Runnable r = () -> { for (UserDataObserver o : observers) call.on(o); };
        if (Looper.myLooper() == Looper.getMainLooper()) r.run();
        else new Handler(Looper.getMainLooper()).post(r);
    }
}
