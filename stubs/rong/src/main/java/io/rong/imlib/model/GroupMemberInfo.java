// Stand-in for RongCloud IMLib's GroupMemberInfo (not served by any registry): group event payload.
package io.rong.imlib.model;

public class GroupMemberInfo {
    private final String userId;
    private final String nickname;

    public GroupMemberInfo(String userId, String nickname) {
        this.userId = userId;
        this.nickname = nickname;
    }

    public String getUserId() { return userId; }

    public String getNickname() { return nickname; }
}
