/*
 * Stateless singleton handler that opens a private conversation with the user id taken from a
 * friend application.
 */
package app.evririo.ai.activity

import app.evririo.ai.app.TalkService
import io.rong.imlib.model.Conversation
import io.rong.imlib.model.FriendApplicationInfo

/** 打开与该好友的私聊 */
internal object MessageListActivitySetupRecyclerViewClosure : (FriendApplicationInfo) -> Unit {
    override fun invoke(friendApplication: FriendApplicationInfo) {
        // Does nothing while TalkService.talkService is null.
        TalkService.talkService?.turn(friendApplication.userId, Conversation.ConversationType.PRIVATE, false)
    }
}
