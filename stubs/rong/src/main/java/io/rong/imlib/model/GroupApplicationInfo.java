// Stand-in for RongCloud IMLib's GroupApplicationInfo (not served by any registry): group event payload.
package io.rong.imlib.model;

public class GroupApplicationInfo {
    private final String groupId;
    private final String applicantId;

    public GroupApplicationInfo(String groupId, String applicantId) {
        this.groupId = groupId;
        this.applicantId = applicantId;
    }

    public String getGroupId() { return groupId; }

    public String getApplicantId() { return applicantId; }
}
