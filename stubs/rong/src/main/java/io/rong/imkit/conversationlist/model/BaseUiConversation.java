// Stand-in for RongCloud IMKit's BaseUiConversation (not served by any registry): a conversation-list entry
// around mCore, whose title and portrait follow user/group info updates.
package io.rong.imkit.conversationlist.model;

import android.content.Context;

import io.rong.imkit.userinfo.model.GroupUserInfo;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Group;
import io.rong.imlib.model.UserInfo;

public abstract class BaseUiConversation {
    public Conversation mCore;
    protected final Context mContext;

    protected BaseUiConversation(Context context, Conversation conversation) {
        mContext = context;
        mCore = conversation;
    }

    public String getConversationKey() { return mCore.getConversationType() + ":" + mCore.getTargetId(); }

    /** The conversation of this entry for targetId (the core one; a gathered entry has only one). */
    public Conversation currentConversation(String targetId) { return mCore; }

    public void onConversationUpdate(Conversation conversation) {
        if (conversation != null) mCore = conversation;
    }

    public void onUserInfoUpdate(UserInfo info) {
        if (info != null && mCore.getConversationType() == Conversation.ConversationType.PRIVATE
                && info.getUserId().equals(mCore.getTargetId())) {
            mCore.setConversationTitle(info.getName());
            mCore.setPortraitUrl(info.getPortraitUri() == null ? null : info.getPortraitUri().toString());
        }
    }

    public void onGroupInfoUpdate(Group group) {
        if (group != null && mCore.getConversationType() == Conversation.ConversationType.GROUP
                && group.getId().equals(mCore.getTargetId())) {
            mCore.setConversationTitle(group.getName());
            mCore.setPortraitUrl(group.getPortraitUri() == null ? null : group.getPortraitUri().toString());
        }
    }

    /** Member nicknames are not shown in the entry itself. */
    public void onGroupMemberUpdate(GroupUserInfo groupUserInfo) {}
}
