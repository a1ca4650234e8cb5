// Stand-in for RongCloud IMLib's FriendApplicationInfo (not served by any registry): one entry of the
// relay's /im/friendApplications list.
package io.rong.imlib.model;

public class FriendApplicationInfo {
    private final String userId;
    private final String name;
    private final String portraitUri;
    private final FriendApplicationType applicationType;
    private final FriendApplicationStatus applicationStatus;
    private final long operationTime;
    private final String extra;

    public FriendApplicationInfo(String userId, String name, String portraitUri, FriendApplicationType type,
            FriendApplicationStatus status, long operationTime, String extra) {
        this.userId = userId;
        this.name = name;
        this.portraitUri = portraitUri;
        this.applicationType = type;
        this.applicationStatus = status;
        this.operationTime = operationTime;
        this.extra = extra;
    }

    public String getUserId() { return userId; }

    public String getName() { return name; }

    public String getPortraitUri() { return portraitUri; }

    public FriendApplicationType getApplicationType() { return applicationType; }

    public FriendApplicationStatus getApplicationStatus() { return applicationStatus; }

    public long getOperationTime() { return operationTime; }

    public String getExtra() { return extra; }
}
