/*
 * Configures the Rong IM SDK for the app and sends one kind of custom message. initRongIM sets
 * conversation and notification options, routes conversations to MyConversationActivity, registers
 * the custom message classes, and installs three hooks: a notification interceptor, a message
 * interceptor and a connection-status listener. Four custom types (SOS, SOS confirmation, location
 * and close-friend) get no notifications, are intercepted on insert and after sending, and are
 * handled on receipt instead of reaching the normal message flow. sendCloseFriendMsg sends one of
 * those close-friend messages in a private conversation.
 */
package app.evririo.ai.utils

import android.content.Intent

import app.evririo.ai.activity.LoginActivity
import app.evririo.ai.activity.MyConversationActivity
import app.evririo.ai.app.App
import app.evririo.ai.app.MyConversationListViewModel
import app.evririo.ai.extensions.AddCloseFriendMsgContent
import app.evririo.ai.extensions.ConfimSosMsgContent
import app.evririo.ai.extensions.CustomMessageProvider
import app.evririo.ai.extensions.CustomTextContent
import app.evririo.ai.extensions.LocationMsgContent
import app.evririo.ai.extensions.SosMsgContent
import app.evririo.ai.sos.SosManager

import io.rong.imkit.IMCenter
import io.rong.imkit.MessageInterceptor
import io.rong.imkit.config.RongConfigCenter
import io.rong.imkit.conversation.messgelist.provider.SightMessageItemProvider
import io.rong.imkit.notification.DefaultInterceptor
import io.rong.imkit.utils.RouteUtils
import io.rong.imlib.IRongCallback
import io.rong.imlib.IRongCoreListener
import io.rong.imlib.RongCoreClient
import io.rong.imlib.RongIMClient
import io.rong.imlib.model.Conversation
import io.rong.imlib.model.Message
import io.rong.imlib.model.MessageContent
import io.rong.message.SightMessage

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

object RongTool2 {

        /**
         * Applies all SDK settings and registers every hook and listener in one pass.
         */
        fun initRongIM() {
            RongConfigCenter.conversationConfig().setShowMoreClickAction(false)

            RongConfigCenter.conversationConfig().setEnableReadReceipt(false)

            RongConfigCenter.featureConfig().rc_wipe_out_notification_message = true

            // Opening a conversation through RouteUtils starts MyConversationActivity in place of
            // the SDK's own conversation screen.
            RouteUtils.registerActivity(
                RouteUtils.RongActivityType.ConversationActivity,
                MyConversationActivity::class.java
            )

            // The SDK can only build incoming messages of these content classes once they are
            // registered. The apply block adds SightMessage to the same list, so all six classes
            // go in with one call.
            RongIMClient.registerMessageType(
                arrayListOf<Class<out MessageContent>>(
                    LocationMsgContent::class.java,
                    SosMsgContent::class.java,
                    ConfimSosMsgContent::class.java,
                    CustomTextContent::class.java,
                    AddCloseFriendMsgContent::class.java,
                ).apply {
                    add(SightMessage::class.java)
                }
            )

           // The sight item provider and CustomMessageProvider are added to the conversation
           // config, which uses them to draw those messages in the message list.
           val sightProvider = SightMessageItemProvider()
           RongConfigCenter.conversationConfig().addMessageProvider(sightProvider)
           RongConfigCenter.conversationConfig().addMessageProvider(CustomMessageProvider())

            RongConfigCenter.featureConfig().rc_wipe_out_notification_message = true

            RongConfigCenter.notificationConfig()
                .setInterceptor(object : DefaultInterceptor() {

                    // The checks run in a fixed order. The four custom types are always silenced
                    // first, then the global switch applies, then the per-type private or group
                    // switch, and only then the default rule. Example: a group text message with
                    // notificationEnable true and notificationGroupEnable false passes the first
                    // five checks and is intercepted at the group check. A null message fails
                    // every type check, so it falls through to the super call unless notifications
                    // are off globally.
                    override fun isNotificationIntercepted(message: Message?): Boolean {
                        if (message?.content is ConfimSosMsgContent) {
                            return true
                        }
                        if (message?.content is LocationMsgContent) {
                            return true
                        }
                        if (message?.content is SosMsgContent) {
                            return true
                        }
                        if (message?.content is AddCloseFriendMsgContent) {
                            return true
                        }
                        if (!AppSettingUtil.notificationEnable) {
                            return true
                        }
                        if (message?.conversationType == Conversation.ConversationType.PRIVATE) {
                            if (!AppSettingUtil.notificationPrivateEnable) {
                                return true
                            }
                        }

                        if (message?.conversationType == Conversation.ConversationType.GROUP) {
                            if (!AppSettingUtil.notificationGroupEnable) {
                                return true
                            }
                        }

                        return super.isNotificationIntercepted(message)
                    }
                })

            IMCenter.getInstance().apply {
                setMessageInterceptor(object : MessageInterceptor {
                    // Returns true for the four custom content types, so they are intercepted on
                    // insert. Any other content, including null, returns false.
                    override fun interceptOnInsertIncomingMessage(
                        conversationType: Conversation.ConversationType?,
                        targetId: String?,
                        senderId: String?,
                        receivedStatus: Message.ReceivedStatus?,
                        content: MessageContent?,
                        sentTime: Long
                    ): Boolean {
                        return when (content) {
                            is ConfimSosMsgContent -> true
                            is LocationMsgContent -> true
                            is SosMsgContent -> true
                            is AddCloseFriendMsgContent -> true
                            else -> false
                        }
                    }

                    // Applies the same four-type rule to outgoing inserts, so incoming and
                    // outgoing handling of these types match.
                    override fun interceptOnInsertOutgoingMessage(
                        conversationType: Conversation.ConversationType?,
                        targetId: String?,
                        sentStatus: Message.SentStatus?,
                        content: MessageContent?,
                        sentTime: Long
                    ): Boolean {
                        return when (content) {
                            is ConfimSosMsgContent -> true
                            is LocationMsgContent -> true
                            is SosMsgContent -> true
                            is AddCloseFriendMsgContent -> true
                            else -> false
                        }
                    }

                    // Sending is never intercepted here, so the four custom types can still be
                    // sent, as sendCloseFriendMsg does.
                    override fun interceptOnSendMessage(message: Message?): Boolean {
                        return false
                    }

                    // After a send completes, the same four custom types are intercepted.
                    override fun interceptOnSentMessage(message: Message?): Boolean {
                        return when (message?.content) {
                            is ConfimSosMsgContent -> true
                            is LocationMsgContent -> true
                            is SosMsgContent -> true
                            is AddCloseFriendMsgContent -> true
                            else -> false
                        }
                    }

                    // Consumes the four custom types by returning true, and acts on two of them.
                    // An SOS confirmation opens the confirm dialog for the sender right away. An
                    // SOS message opens the SOS dialog later. Location and close-friend messages
                    // are consumed with no further action. Every other message returns false and
                    // goes on through the SDK.
                    override fun interceptReceivedMessage(
                        message: Message?,
                        left: Int,
                        hasPackage: Boolean,
                        offline: Boolean
                    ): Boolean {
                        if (message?.content is ConfimSosMsgContent) {
                            SosManager.showSosConfirmDialog(message.senderUserId)
                            return true
                        }
                        if (message?.content is LocationMsgContent) {
                            return true
                        }
                        if (message?.content is AddCloseFriendMsgContent) {
                            val content = message.content as AddCloseFriendMsgContent
                            return true
                        }
                        if (message?.content is SosMsgContent) {
                            // 延迟一秒后弹出 SOS 对话框
                            GlobalScope.launch(Dispatchers.Default) {
                                delay(1000)
                                // Passes the sender id, the send time and the SOS text taken from
                                // the message content.
                                SosManager.showSosDialog(
                                    message.senderUserId,
                                    message.sentTime,
                                    (message.content as SosMsgContent).text,
                                )
                            }

                            return true
                        }
                        return false
                    }
                })
            }

            // Maps SDK connection states to app actions. Only the sign-out, kicked-offline and
            // connected states do anything.
            RongCoreClient.addConnectionStatusListener { status ->
                when (status) {
                    // Runs the session teardown in order: clear the current speech, leave the RTC
                    // room, clear login data, destroy the conversation list view model, then open
                    // the login screen.
                    IRongCoreListener.ConnectionStatusListener.ConnectionStatus.SIGN_OUT,
                    IRongCoreListener.ConnectionStatusListener.ConnectionStatus.USER_ABANDON -> {
                        // 退出登录
                        CurrentSpeechManager.clearCurrentSpeech()
                        VolcRtcManager.leaveRoom()
                        UserManager.clearLoginData()
                        MyConversationListViewModel.destroy()
                        val intent = Intent(App.context, LoginActivity::class.java)
                        // NEW_TASK is needed because the activity is started from the application
                        // context rather than from an activity. CLEAR_TASK drops the existing back
                        // stack, so the user cannot navigate back into the logged-out session.
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK)
                        App.context!!.startActivity(intent)
                    }

                    IRongCoreListener.ConnectionStatusListener.ConnectionStatus.CONNECTING,
                    IRongCoreListener.ConnectionStatusListener.ConnectionStatus.UNCONNECTED -> {
                        // 未连接
                    }

                    // When another client takes over the account, this client logs out of the SDK.
                    IRongCoreListener.ConnectionStatusListener.ConnectionStatus.KICKED_OFFLINE_BY_OTHER_CLIENT -> {
                        // 被踢下线
                        RongIMClient.getInstance().logout()
                    }

                    IRongCoreListener.ConnectionStatusListener.ConnectionStatus.NETWORK_UNAVAILABLE -> {
                        // 网络不可用
                    }

                    IRongCoreListener.ConnectionStatusListener.ConnectionStatus.CONNECTED -> {
                        // Any exception from refreshing the current user's info is caught and
                        // ignored, so it cannot escape the listener callback.
                        try {

                            // 连接成功
                            RongUserInfoProvider.refreshCurrentUserInfo()
                        } catch (e:Exception) {
                        }
                    }

                    else -> {
                        // 处理其他状态的代码
                    }
                }
            }
        }

    /**
     * Sends an AddCloseFriendMsgContent with the given type and an empty string in a private
     * conversation with id. Both nulls are passed in the push-content and push-data positions.
     * type defaults to 1.
     */
    fun sendCloseFriendMsg(id: String, type: Int =1) {
        IMCenter.getInstance().sendMessage(
            Conversation.ConversationType.PRIVATE,
            id,
            AddCloseFriendMsgContent.obtain(type,""),
            null,
            null,
            object :IRongCallback.ISendMessageCallback {
                // No action when the message is attached or when the send succeeds.
                override fun onAttached(message: Message?) {
                }

                override fun onSuccess(message: Message?) {
                }

                // Only type 1 shows a failure toast, which includes the SDK error message if there
                // is one. Failures with any other type give no feedback. The toast is launched on
                // the Main dispatcher because it is UI work and the callback thread is not fixed
                // here.
                override fun onError(message: Message?, errorCode: RongIMClient.ErrorCode?) {
                    if(type ==1 ){
                        GlobalScope.launch(Dispatchers.Main) {
                            ToastUtil.show("申请添加亲密好友失败 ${errorCode?.message}")
                        }
                    }
                }

            }
        )
    }


}
