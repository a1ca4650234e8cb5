// Stand-in for RongCloud IMLib's GroupInfo (not served by any registry): group event payload (type only).
package io.rong.imlib.model;

public class GroupInfo {
    private final String groupId;
    private final String groupName;

    public GroupInfo(String groupId, String groupName) {
        this.groupId = groupId;
        this.groupName = groupName;
    }

    public String getGroupId() { return groupId; }

    public String getGroupName() { return groupName; }
}
