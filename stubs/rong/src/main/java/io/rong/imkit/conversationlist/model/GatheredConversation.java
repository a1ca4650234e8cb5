// Stand-in for RongCloud IMKit's GatheredConversation (not served by any registry): a conversation-list
// entry; on creation it takes its title and portrait from RongUserInfoManager (asking the app's provider on
// a miss).
package io.rong.imkit.conversationlist.model;

import android.content.Context;

import io.rong.imkit.userinfo.RongUserInfoManager;
import io.rong.imlib.model.Conversation;

public class GatheredConversation extends BaseUiConversation {
    public GatheredConversation(Context context, Conversation conversation) {
        super(context, conversation);
        if (conversation.getConversationType() == Conversation.ConversationType.GROUP) {
            onGroupInfoUpdate(RongUserInfoManager.getInstance().getGroupInfo(conversation.getTargetId()));
        } else {
            onUserInfoUpdate(RongUserInfoManager.getInstance().getUserInfo(conversation.getTargetId()));
        }
    }
}
