/*
 * Opens a chat with a contact or group: it checks that the Rong IM conversation exists and sends
 * an opening text message if it does not, then records the contact as the current speech item,
 * switches the RTC room and finally opens the main screen, the walkie-talkie screen or no screen.
 * The shared isTurn flag, read and written under one lock, turns away new requests while one is
 * running. Every exit path that is reached clears it: lookup error, thrown exception, and both
 * room-switch callbacks.
 */
package app.evririo.ai.utils

import android.content.Intent
import app.evririo.ai.activity.MainActivity
import app.evririo.ai.activity.WalkieTalkieActivity
import app.evririo.ai.app.App
import app.evririo.ai.model.CurrentSpeechItem
import io.rong.imlib.IRongCoreCallback
import io.rong.imlib.IRongCoreEnum
import io.rong.imlib.RongCoreClient
import io.rong.imlib.model.Conversation

object TalkTurn {
    /**
     * Monitor for every read and write of isTurn, since the SDK callbacks that clear the flag can
     * run apart from the caller of turn().
     */
    private val lock = Any()

    /**
     * True from the start of turn() until the room switch reports back or a step fails.
     */
    var isTurn: Boolean = false
        get() = synchronized(lock) { field }
        set(value) = synchronized(lock) { field = value }

    /**
     * 跳转
     */
    fun turn(contactId: String, conversationType:  Conversation.ConversationType,turnToMain:Boolean=false,notTurn:Boolean=false) {
        // Drops repeated requests, such as a double tap, so only one room switch and one
        // navigation run at a time.
        if (isTurn) return
        isTurn = true

        // A null conversation in the result means there is no stored conversation with this
        // contact yet.
        RongCoreClient.getInstance().getConversation(conversationType, contactId, object : IRongCoreCallback.ResultCallback<Conversation>() {
            override fun onError(errorCode: IRongCoreEnum.CoreErrorCode?) {
                // Clearing the flag lets a later turn() try again; no screen is opened.
                isTurn = false
            }

            override fun onSuccess(conversation: Conversation?) {
                if (conversation == null) {
                    // Continues only inside the send callback, so the room switch and navigation
                    // wait until the opening message has been handled.
                    RongCloudMessageManager.sendTextMessage("开始对话", contactId, conversationType) {
                        updateCurrentSpeechAndJump(contactId, conversationType,turnToMain,notTurn)
                    }
                } else {
                    updateCurrentSpeechAndJump(contactId, conversationType,turnToMain,notTurn)
                }
            }
        })
    }

    private fun updateCurrentSpeechAndJump(contactId: String, conversationType: Conversation.ConversationType,turnToMain:Boolean,notTurn:Boolean) {
        try {
            val isGroup = conversationType == Conversation.ConversationType.GROUP
            val roomId = RtcRoomManager.generateRoomId(contactId, isGroup)
            // Only id, room id, group flag and conversation type depend on the input; name,
            // description and online status are fixed values.
            val currentItem = CurrentSpeechItem(id = contactId, name = "", avatarUrl = null,
                address = "联系人对话", rtcRoomId = roomId, isGroup = isGroup,
                isOnline = true, status = "在线", statusColor = "#4ac163",
                conversationType = conversationType, messageCount = 0
            )
            CurrentSpeechManager.setCurrentSpeech(currentItem)
            
            // Both callbacks clear the flag and navigate in the same way, so the screen opens
            // whichever of the two the room manager calls.
            RtcRoomManager.checkAndSwitchRoom(App.context!!, currentItem, {
                isTurn = false
                // With notTurn set, only the current speech and the room are changed.
                if (notTurn){
                    return@checkAndSwitchRoom
                }
                if (turnToMain){
                    val intent = Intent(App.context!!, MainActivity::class.java).apply {
                        // NEW_TASK is required when starting an activity from a non-activity
                        // context; CLEAR_TOP brings an existing MainActivity to the front with
                        // these extras.
                        flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
                        putExtra("contactId", contactId)
                        putExtra("isGroup", conversationType == Conversation.ConversationType.GROUP)
                    }
                    App.context!!.startActivity(intent)
                }else{
                    WalkieTalkieActivity.start(App.context!!, contactId, "", "", "", conversationType == Conversation.ConversationType.GROUP)
                }

            }, {
                isTurn = false
                if (notTurn){
                    return@checkAndSwitchRoom
                }
                if (turnToMain){
                    val intent = Intent(App.context!!, MainActivity::class.java).apply {
                        flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
                        putExtra("contactId", contactId)
                        putExtra("isGroup", conversationType == Conversation.ConversationType.GROUP)
                    }
                    App.context!!.startActivity(intent)
                }else{
                    WalkieTalkieActivity.start(App.context!!, contactId, "", "", "", conversationType == Conversation.ConversationType.GROUP)
                }
            })
        }catch (e:Exception){
            // Any exception while building the item or starting the switch, such as a null
            // App.context, clears the flag so later turns are not blocked.
            isTurn = false
        }

    }

}
