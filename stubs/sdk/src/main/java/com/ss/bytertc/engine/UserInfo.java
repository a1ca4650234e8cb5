// Stand-in for Volc RTC's UserInfo (not served by any registry): the user id and extra info a room is joined with.
package com.ss.bytertc.engine;

public class UserInfo {
    private final String uid, extraInfo;

    public UserInfo(String uid, String extraInfo) {
        this.uid = uid;
        this.extraInfo = extraInfo;
    }

    public String getUid() { return uid; }

    public String getExtraInfo() { return extraInfo; }
}
