/*
 * Keeps one process-wide view model that mirrors the IM SDK's conversation list, the server's
 * friend and group lists, and the pending friend-request count into LiveData for the UI. The
 * companion object builds the model through its own ViewModelStore and factory, then calls init to
 * register listeners on IMCenter and RongUserInfoManager; onCleared undoes those registrations
 * when the store is cleared. Most SDK events end in getConversation, which cancels the pending
 * reload job before launching a new one, so a burst of events leaves only the last reload running.
 * User-info callbacks instead patch rows in place and go through refreshConversationList, which
 * throttles to DELAY_MS. Friend or group removals delete the conversation, bring MainActivity to
 * the front and query the server lists again. The mTime field is shared between the receive
 * listener and the user-info observers to hold back refreshes while offline messages are still
 * arriving.
 */
package app.evririo.ai.app

import android.content.Intent
import android.os.SystemClock
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.viewModelScope
import app.evririo.ai.activity.MainActivity
import app.evririo.ai.api.FriendApi
import app.evririo.ai.model.FriendPageUserInfo
import app.evririo.ai.model.FriendQueryPageRequest
import app.evririo.ai.model.FriendQueryPageResponse
import app.evririo.ai.model.GroupQueryPageResponse
import app.evririo.ai.network.NetworkCallback
import app.evririo.ai.utils.AutoPlayUtil
import app.evririo.ai.utils.CurrentSpeechManager
import app.evririo.ai.utils.VolcRtcManager
import io.rong.imkit.ConversationEventListener
import io.rong.imkit.IMCenter
import io.rong.imkit.config.DataProcessor
import io.rong.imkit.config.RongConfigCenter
import io.rong.imkit.conversationlist.model.BaseUiConversation
import io.rong.imkit.conversationlist.model.GatheredConversation
import io.rong.imkit.event.actionevent.ClearEvent
import io.rong.imkit.event.actionevent.DeleteEvent
import io.rong.imkit.event.actionevent.DownloadEvent
import io.rong.imkit.event.actionevent.InsertEvent
import io.rong.imkit.event.actionevent.MessageEventListener
import io.rong.imkit.event.actionevent.RecallEvent
import io.rong.imkit.event.actionevent.RefreshEvent
import io.rong.imkit.event.actionevent.SendEvent
import io.rong.imkit.event.actionevent.SendMediaEvent
import io.rong.imkit.userinfo.RongUserInfoManager
import io.rong.imkit.userinfo.model.GroupUserInfo
import io.rong.imlib.IRongCoreCallback
import io.rong.imlib.IRongCoreEnum
import io.rong.imlib.RongCoreClient
import io.rong.imlib.RongIMClient
import io.rong.imlib.listener.FriendEventListener
import io.rong.imlib.listener.GroupEventListener
import io.rong.imlib.model.Conversation
import io.rong.imlib.model.ConversationIdentifier
import io.rong.imlib.model.DirectionType
import io.rong.imlib.model.FriendApplicationInfo
import io.rong.imlib.model.FriendApplicationStatus
import io.rong.imlib.model.FriendApplicationType
import io.rong.imlib.model.Group
import io.rong.imlib.model.GroupApplicationInfo
import io.rong.imlib.model.GroupInfo
import io.rong.imlib.model.GroupInfoKeys
import io.rong.imlib.model.GroupMemberInfo
import io.rong.imlib.model.GroupOperation
import io.rong.imlib.model.GroupOperationType
import io.rong.imlib.model.Message
import io.rong.imlib.model.PagingQueryOption
import io.rong.imlib.model.PagingQueryResult
import io.rong.imlib.model.UserInfo
import io.rong.message.ReadReceiptMessage
import io.rong.message.RecallNotificationMessage
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Implements UserDataObserver so that user, group and group-member info changes patch the cached
 * rows in place. Instances are meant to come from the companion's reset, which also calls init; a
 * model built any other way has no listeners registered.
 */
class MyConversationListViewModel : ViewModel(), RongUserInfoManager.UserDataObserver {
    /**
     * Elapsed-realtime timestamp, in milliseconds, that refreshConversationList compares against
     * DELAY_MS to decide whether to wait before refreshing.
     */
    internal var lastRefreshTime: Long = 0L
    /**
     * Minimum gap in milliseconds between two throttled list refreshes.
     */
    private val DELAY_MS = 500L
    /**
     * Delay in milliseconds that the last received message asked for, set by onReceived to 500 or
     * mDelayRefreshTime. While it equals mDelayRefreshTime, the three user-info observers return
     * early.
     */
    private var mTime = 500
    /**
     * Longer reload delay, in milliseconds, used while an offline batch is still being pulled.
     */
    private val mDelayRefreshTime = 5000
    /**
     * Each job field keeps the last launched job of one kind so the next request can cancel it:
     * job1 for message deletion, job2 for throttled refreshes, job3 for getConversation reloads.
     */
    private var job1: Job? = null
    private var job2: Job? = null
    private var job3: Job? = null

    companion object {
        /**
         * Private store that owns the singleton, so the model is not tied to any Activity or
         * Fragment lifecycle. Clearing this store is what triggers onCleared.
         */
        private var viewModelStore: ViewModelStore? = null

        var instance: MyConversationListViewModel? = null
            @JvmName("instanceOrCreate") get() {
                if (field == null) reset()
                return field
            }

        /** 同 instance（没有时先创建） */
        fun getInstance(): MyConversationListViewModel? = instance

        /**
         * Clearing the store runs onCleared on the held model, which removes its listeners.
         * Nulling the reference then makes the next read of instance build a fresh model.
         */
        fun destroy() {
            if (viewModelStore != null) viewModelStore!!.clear()
            instance = null
        }

        /**
         * The order is required: destroy runs first so the old model's listeners are removed
         * before the new model registers its own, which prevents every event from being handled
         * twice. init is called last because the factory only constructs the model.
         */
        fun reset() {
            destroy()
            viewModelStore = ViewModelStore()
            instance =
                ViewModelProvider(viewModelStore!!, MyViewModelFactory())[MyConversationListViewModel::class.java]
            instance!!.init()
        }
    }

    /**
     * 会话列表数据
     */
    var mUiConversationList: CopyOnWriteArrayList<BaseUiConversation?> = CopyOnWriteArrayList()

    /**
     * 会话列表数据
     */
    var mConversationListLiveData: MutableLiveData<List<BaseUiConversation?>?> =
        MutableLiveData<List<BaseUiConversation?>?>()

    /**
     * Posted from the connection listener with postValue, because that callback is not guaranteed
     * to arrive on the main thread.
     */
    private val mConnectionStatusLiveData: MutableLiveData<RongIMClient.ConnectionStatusListener.ConnectionStatus?> =
        MutableLiveData<RongIMClient.ConnectionStatusListener.ConnectionStatus?>()

    /**
     * Clearing or removing conversations may delete the one CurrentSpeechManager points at, so
     * those two events first check it still exists before reloading. The other events only reload,
     * and onOperationFailed is ignored.
     */
    private val mConversationEventListener: ConversationEventListener =
        object : ConversationEventListener {
            override fun onClearConversations(vararg conversationTypes: Conversation.ConversationType) {
                checkCurrentConversationInRongCloud()
                getConversation()
            }

            override fun onClearedMessage(
                type: Conversation.ConversationType,
                targetId: String
            ) {
                getConversation()
            }

            override fun onClearedUnreadStatus(
                type: Conversation.ConversationType,
                targetId: String
            ) {
                getConversation()
            }

            override fun onConversationRemoved(
                type: Conversation.ConversationType,
                targetId: String
            ) {
                checkCurrentConversationInRongCloud()
                getConversation()
            }

            override fun onMessageReceivedStatusChange(
                messageId: Int,
                conversationType: Conversation.ConversationType,
                targetId: String,
                status: Message.ReceivedStatus
            ) {
                getConversation()
            }

            override fun onOperationFailed(errorCode: RongIMClient.ErrorCode) {
            }

            override fun onSaveDraft(
                type: Conversation.ConversationType,
                targetId: String,
                content: String
            ) {
                getConversation()
            }
        }

    /**
     * Routes message-level changes into list reloads. Downloads reload only when they affect the
     * row being shown.
     */
    private val mMessageEventListener: MessageEventListener = object : MessageEventListener {
        override fun onClearMessages(event: ClearEvent) {
            getConversation()
        }

        override fun onDeleteMessage(event: DeleteEvent) {
            // Cancelling first means rapid deletes leave only the newest IO job running.
            job1?.cancel()
            job1 = viewModelScope.launch(
                Dispatchers.IO,
                block = MyConversationListViewModelMMessageEventListenerOnDeleteMessageClosure1x1(this@MyConversationListViewModel)
            )
        }

        override fun onDownloadMessage(event: DownloadEvent) {
            if (event.message == null) return

            val conversationType = event.message.conversationType
            val id = event.message.targetId

            // For types the data processor gathers into one row, the lookup matches by type alone.
            // A downloaded message in any conversation of that type is therefore checked against
            // the gathered row.
            val conversation = findConversationFromList(
                conversationType,
                id,
                mDataFilter.isGathered(ConversationIdentifier.obtain(conversationType, id, ""))
            )
            // Reloads only when the downloaded message is that row's latest message and
            // event.event is not 1.
            if (conversation != null && conversation.mCore.latestMessageId == event.message.messageId && event.event != 1) {
                getConversation()
            }
            // Runs even when no reload happens; only a null message skips it.
            AutoPlayUtil.onDownloadMessage(event)
        }

        override fun onInsertMessage(event: InsertEvent) {
            getConversation()
        }

        override fun onRecallEvent(event: RecallEvent) {
            getConversation()
        }

        override fun onRefreshEvent(event: RefreshEvent) {
            if (event.message == null) return

            getConversation()
        }

        override fun onSendMediaMessage(event: SendMediaEvent) {
            // Events whose event code is 2 are ignored, as are events without a message.
            if (event.event == 2 || event.message == null) return

            getConversation()
        }

        override fun onSendMessage(event: SendEvent) {
            if (event.message == null) return

            getConversation()
        }
    }

    private val mOnReceiveMessageListener: RongIMClient.OnReceiveMessageWrapperListener =
        object : RongIMClient.OnReceiveMessageWrapperListener() {
            override fun onReceived(
                message: Message,
                left: Int,
                hasPackage: Boolean,
                offline: Boolean
            ): Boolean {
                // Example: an online message picks 500 ms, and the final offline message (no
                // package, left == 0) also picks 500 ms. An offline message with more still to
                // come picks 5000 ms. getConversation cancels the previous job3 each time, so a
                // job still waiting when the next message arrives is dropped.
                if (!offline) { //非离线消息
                    mTime = 500
                } else if (offline && !hasPackage && left == 0) { //离线消息拉取完成
                    mTime = 500
                } else { //其他情况延迟刷新
                    mTime = mDelayRefreshTime
                }
                getConversation(mTime.toLong())
                return false
            }
        }

    private val mReadReceiptListener: RongIMClient.ReadReceiptListener = object : RongIMClient.ReadReceiptListener {
        override fun onMessageReceiptRequest(
            type: Conversation.ConversationType,
            targetId: String,
            messageUId: String
        ) {
        }

        override fun onMessageReceiptResponse(
            type: Conversation.ConversationType,
            targetId: String,
            messageUId: String,
            respondUserIdList: HashMap<String, Long>
        ) {
        }

        // Only ReadReceiptMessage content starts work, and that work is launched on the main
        // dispatcher. The request and response callbacks above do nothing.
        override fun onReadReceiptReceived(message: Message) {
            if (message.content is ReadReceiptMessage)
                viewModelScope.launch(
                    Dispatchers.Main,
                    block = MyConversationListViewModelMReadReceiptListenerOnReadReceiptReceivedClosure1x1(
                        message,
                        this@MyConversationListViewModel
                    )
                )
        }
    }

    /**
     * Reloads only when the recalled message is non-null.
     */
    private val mOnRecallMessageListener =
        RongIMClient.OnRecallMessageListener { message: Message?, recallNotificationMessage: RecallNotificationMessage? ->
            message?.let { getConversation() }
            false
        }

    /**
     * Read status synced from another device is handled on the main dispatcher, with the type and
     * target passed along.
     */
    private val mSyncConversationReadStatusListener =
        RongIMClient.SyncConversationReadStatusListener { conversationType, targetId ->
            viewModelScope.launch(
                Dispatchers.Main,
                block = MyConversationListViewModelMSyncConversationReadStatusListenerClosure1x1(
                    this@MyConversationListViewModel,
                    conversationType,
                    targetId
                )
            )
        }

    /**
     * Every status is published, but only CONNECTED triggers a reload, so the list is rebuilt
     * after each reconnect.
     */
    private val mConnectionStatusListener =
        RongIMClient.ConnectionStatusListener { connectionStatus ->
            mConnectionStatusLiveData.postValue(connectionStatus)
            when (connectionStatus) {
                RongIMClient.ConnectionStatusListener.ConnectionStatus.CONNECTED -> getConversation()
                else -> {}
            }
        }

    /**
     * A successful cancel reloads the list; errors are ignored.
     */
    private val mCancelSendMediaMessageListener: RongIMClient.ResultCallback<Message> =
        object : RongIMClient.ResultCallback<Message>() {
            override fun onError(e: RongIMClient.ErrorCode) {}

            override fun onSuccess(message: Message) {
                getConversation()
            }
        }

    /**
     * Only onGroupOperation acts; every other group callback is empty.
     */
    private val groupEventListener: GroupEventListener = object : GroupEventListener {
        override fun onGroupApplicationEvent(info: GroupApplicationInfo?) {}
        override fun onGroupFollowsChangedSync(
            groupId: String?,
            operationType: GroupOperationType?,
            userIds: MutableList<String?>?,
            operationTime: Long
        ) {
        }

        override fun onGroupInfoChanged(
            operatorInfo: GroupMemberInfo?,
            changedGroupInfo: GroupInfo?,
            updateKeys: MutableList<GroupInfoKeys?>?,
            operationTime: Long
        ) {
        }

        override fun onGroupMemberInfoChanged(
            groupId: String?,
            operatorInfo: GroupMemberInfo?,
            memberInfo: GroupMemberInfo?,
            operationTime: Long
        ) {
        }

        override fun onGroupOperation(
            groupId: String?,
            operatorInfo: GroupMemberInfo?,
            groupInfo: GroupInfo?,
            operation: GroupOperation?,
            memberInfos: MutableList<GroupMemberInfo?>?,
            operationTime: Long
        ) {
            groupId?.let { id ->
                val selfId = RongCoreClient.getInstance().currentUserId
                // selfLeft is true when the current user appears in memberInfos, or when the
                // operation is Quit and the current user is the operator. Example: a Kick with
                // members [A, B] while the current user is B sets it true; a Kick of A alone
                // leaves it false.
                val selfLeft = memberInfos?.any { it?.userId == selfId } == true ||
                    (operation === GroupOperation.Quit && operatorInfo?.userId == selfId)
                // Dismiss always removes the group. Kick and Quit remove it only when the current
                // user is the one who left.
                if (operation === GroupOperation.Dismiss || ((operation === GroupOperation.Kick || operation === GroupOperation.Quit) && selfLeft)) {
                    removeConversation(Conversation.ConversationType.GROUP, id)
                    // After removal, the user is taken back to MainActivity, which closes any
                    // screens above it, and the group list is queried again.
                    turnToMain()
                    queryGroupPage()
                }
                // A created or joined group needs a reload for its new conversation to appear.
                if (operation === GroupOperation.Create || operation === GroupOperation.Join) {
                    getConversation()
                }
            }
        }

        override fun onGroupRemarkChangedSync(
            groupId: String?,
            operationType: GroupOperationType?,
            groupRemark: String?,
            operationTime: Long
        ) {
        }
    }

    /**
     * Server friend list, starting empty and posted by queryFriendPage.
     */
    var friendLiveData: MutableLiveData<List<FriendPageUserInfo>> =
        MutableLiveData<List<FriendPageUserInfo>>(emptyList())

    private val friendEventListener: FriendEventListener = object : FriendEventListener {
        override fun onFriendAdd(
            directionType: DirectionType?,
            userId: String?,
            name: String?,
            portraitUri: String?,
            operationTime: Long
        ) {
            getConversation()
        }

        override fun onFriendCleared(operationTime: Long) {}
        override fun onFriendDelete(
            directionType: DirectionType?,
            userIds: List<String?>?,
            operationTime: Long
        ) {
            // Each deleted friend's private conversation is removed; a null entry in userIds
            // throws. turnToMain and queryFriendPage run even when userIds is null or empty.
            userIds?.forEach { userId ->
                removeConversation(Conversation.ConversationType.PRIVATE, userId!!)
            }
            turnToMain()
            queryFriendPage()
        }

        override fun onFriendInfoChangedSync(
            userId: String?,
            remark: String?,
            extProfile: Map<String, String>?,
            operationTime: Long
        ) {
        }

        override fun onFriendApplicationStatusChanged(
            userId: String?,
            applicationType: FriendApplicationType?,
            applicationStatus: FriendApplicationStatus?,
            directionType: DirectionType?,
            operationTime: Long,
            extra: String?,
        ) {
            // A change in any application status recomputes the pending-request badge.
            getAddFriendMsgCount()
        }
    }

    /**
     * Number of received, unhandled friend applications found in the first page of 100, so it
     * never exceeds 100.
     */
    var addFriendMsgCountLiveData = MutableLiveData<Int>(0)

    /**
     * Starts four independent async loads; their results can arrive in any order.
     */
    fun onResume() {
        queryGroupPage()
        queryFriendPage()
        getAddFriendMsgCount()
        getConversation()
    }

    /**
     * The conversation-list data processor from the kit's config, used here only to ask whether a
     * conversation identifier is gathered into a single row.
     */
    internal var mDataFilter: DataProcessor<Conversation> =
        RongConfigCenter.conversationListConfig().dataProcessor

    /**
     * Keeps the first row for each conversationKey and collects later repeats for removal.
     * Example: keys [a, b, a, c, b] put the second a and the second b into dupList. Every entry
     * must be non-null, because of the !! on the key lookup.
     */
    internal fun removeDupData() {
        val dupList = ArrayList<BaseUiConversation?>()
        val set = HashSet<String>()
        for (conversation: BaseUiConversation? in mUiConversationList) {
            if (set.contains(conversation!!.conversationKey)) {
                dupList.add(conversation)
            } else {
                set.add(conversation.conversationKey)
            }
        }
        set.clear()

        if (!dupList.isEmpty()) {
            dupList.forEach { mUiConversationList.remove(it) }
        }
        dupList.clear()
    }

    fun checkCurrentConversationInRongCloud() {
        try {
            // When no current speech exists, nothing is checked.
            val currentSpeechItem = CurrentSpeechManager.currentSpeech
                ?: return
            val type = if (currentSpeechItem.isGroup) Conversation.ConversationType.GROUP else
                Conversation.ConversationType.PRIVATE
            // The SDK returns a null conversation when the target no longer exists, and only that
            // case ends the speech. Callback errors are ignored, but an exception thrown while
            // making the call also clears the speech.
            RongCoreClient.getInstance().getConversation(
                type,
                currentSpeechItem.id,
                object : IRongCoreCallback.ResultCallback<Conversation?>() {
                    override fun onSuccess(conversation: Conversation?) {
                        if (conversation == null) {
                            clearCurrentConversationAndExitRtc()
                        }
                    }

                    override fun onError(coreErrorCode: IRongCoreEnum.CoreErrorCode?) {
                    }
                })
        } catch (e: Exception) {
            clearCurrentConversationAndExitRtc()
        }
    }

    /**
     * Returns early when nothing is current. A failure in VolcRtcManager.leaveRoom is swallowed so
     * the speech is still cleared and the list reloaded.
     */
    fun clearCurrentConversationAndExitRtc() {
        try {
            CurrentSpeechManager.currentSpeech ?: return
            try {
                VolcRtcManager.leaveRoom()
            } catch (e: Exception) {
            }
            CurrentSpeechManager.clearCurrentSpeech()
            getConversation()
        } catch (e: Exception) {
        }
    }

    /**
     * The SDK call's result is handled by a callback object built with the target, the type and
     * this model.
     */
    fun removeConversation(conversationType: Conversation.ConversationType, targetId: String) {
        RongCoreClient.getInstance().removeConversation(
            conversationType,
            targetId,
            MyConversationListViewModelRemoveConversationClosure(targetId, conversationType, this)
        );
    }

    /**
     * Scans a snapshot copy from the end, so the last matching row wins. In gathered mode the
     * first GatheredConversation of the type found from the end matches and targetId is ignored.
     * In the other mode every row reached must be non-null, because of the !!. Example: rows [P:x,
     * G:y, P:x] with PRIVATE and target x return the third row.
     */
    fun findConversationFromList(
        conversationType: Conversation.ConversationType,
        targetId: String?,
        isGathered: Boolean
    ): BaseUiConversation? {
        val list = ArrayList<BaseUiConversation?>(mUiConversationList)
        var i: Int = list.size - 1
        while (i >= 0) {
            val conversation = list[i]
            if (isGathered && conversation is GatheredConversation && conversationType == conversation.mCore.conversationType) {
                return conversation
            }
            if (!isGathered && conversation!!.mCore.conversationType == conversationType && conversation.mCore.targetId == targetId) {
                return conversation
            }
            i--
        }
        return null
    }

    /**
     * Cancels the pending reload before launching a new one on Dispatchers.Default with delayTime,
     * which defaults to 0. Because nearly every listener calls this, only the latest request
     * survives a burst.
     */
    fun getConversation(delayTime: Long = 0) {
        job3?.cancel()
        job3 = viewModelScope.launch(
            Dispatchers.Default,
            block = MyConversationListViewModelGetConversationClosure(delayTime, this)
        )
    }

    /**
     * Registers one observer and ten IMCenter listeners. It must run once per model, which reset
     * ensures; onCleared holds the matching removals.
     */
    fun init() {
        RongUserInfoManager.getInstance().addUserDataObserver(this)
        //收消息监听器
        IMCenter.getInstance().addAsyncOnReceiveMessageListener(mOnReceiveMessageListener)
        //链接状态监听器
        IMCenter.getInstance().addConnectionStatusListener(mConnectionStatusListener)
        //消息回执监听
        IMCenter.getInstance().addReadReceiptListener(mReadReceiptListener)
        //多端会话状态监听
        IMCenter.getInstance().addSyncConversationReadStatusListener(
            mSyncConversationReadStatusListener
        )
        //消息撤回监听
        IMCenter.getInstance().addOnRecallMessageListener(mOnRecallMessageListener)
        //监听会话列表改变的监听
        IMCenter.getInstance().addConversationEventListener(mConversationEventListener)
        //监听消息改变的监听
        IMCenter.getInstance().addMessageEventListener(mMessageEventListener)
        //取消发送消息
        IMCenter.getInstance().addCancelSendMediaMessageListener(mCancelSendMediaMessageListener)
        //好友
        IMCenter.getInstance().addFriendEventListener(friendEventListener)
        //群组事件
        IMCenter.getInstance().addGroupEventListener(groupEventListener)
    }

    /**
     * Runs when destroy clears the store. It unregisters the observer and listeners added in init
     * before the base class cleanup, so a discarded model stops receiving events.
     */
    public override fun onCleared() {
        //移除好友事件监听
        IMCenter.getInstance().removeFriendEventListener(friendEventListener)
        //移除群组事件监听
        IMCenter.getInstance().removeGroupEventListener(groupEventListener)
        IMCenter.getInstance().removeConnectionStatusListener(mConnectionStatusListener)
        IMCenter.getInstance().removeOnReceiveMessageListener(mOnReceiveMessageListener)
        IMCenter.getInstance().removeMessageEventListener(mMessageEventListener)
        IMCenter.getInstance().removeReadReceiptListener(mReadReceiptListener)
        IMCenter.getInstance().removeOnRecallMessageListener(mOnRecallMessageListener)
        IMCenter.getInstance().removeConversationEventListener(mConversationEventListener)
        IMCenter.getInstance().removeCancelSendMediaMessageListener(mCancelSendMediaMessageListener)
        IMCenter.getInstance().removeSyncConversationReadStatusListeners(
            mSyncConversationReadStatusListener
        )
        RongUserInfoManager.getInstance().removeUserDataObserver(this)
        super.onCleared()
    }

    override fun onGroupUpdate(group: Group?) {
        // While an offline batch is still arriving (mTime equals mDelayRefreshTime), group updates
        // are skipped. This avoids a refresh for each update. Every row must be non-null.
        if (mTime == mDelayRefreshTime) return
        for (uiConversation in mUiConversationList) uiConversation!!.onGroupInfoUpdate(group)
        refreshConversationList()
    }

    override fun onGroupUserInfoUpdate(groupUserInfo: GroupUserInfo?) {
        // The same offline-batch guard applies; otherwise each row patches its member info and a
        // throttled refresh follows.
        if (mTime == mDelayRefreshTime) return
        for (uiConversation in mUiConversationList) uiConversation!!.onGroupMemberUpdate(
            groupUserInfo
        )
        refreshConversationList()
    }

    override fun onUserUpdate(userInfo: UserInfo?) {
        // A null userInfo is also ignored. Otherwise each row updates itself and a throttled
        // refresh follows.
        if (mTime == mDelayRefreshTime || userInfo == null) return
        for (uiConversation in mUiConversationList) uiConversation!!.onUserInfoUpdate(userInfo)
        refreshConversationList()
    }

    /**
     * Requests one page of up to 10000 friends, newest first by createTime. On success the list is
     * posted to friendLiveData and then passed, with the SDK's conversation list, to a callback
     * object. A failed response or onError changes nothing.
     */
    fun queryFriendPage() {
        val req = FriendQueryPageRequest(
            pageNum = 1,
            pageSize = 10000,
            orderByColumn = "createTime",
            isAsc = "desc"
        )
        FriendApi.queryPage(req, object : NetworkCallback<FriendQueryPageResponse> {
            override fun onSuccess(data: FriendQueryPageResponse) {
                if (data.isSuccess) {
                    val userInfoList = AtomicReference<List<FriendPageUserInfo>?>(data.data ?: emptyList())
                    friendLiveData.postValue(userInfoList.get())
                    RongCoreClient.getInstance()
                        .getConversationList(
                            MyConversationListViewModelQueryFriendPageOnSuccessClosure1x1(
                                userInfoList,
                                this@MyConversationListViewModel
                            )
                        )
                }
            }

            override fun onError(code: Int, message: String, throwable: Throwable?) {
            }
        })
    }

    /**
     * Uses the same request type and paging as the friend query. The group list is not posted to
     * any LiveData here; it only goes to the conversation-list callback. Failures are silent.
     */
    fun queryGroupPage() {
        val req = FriendQueryPageRequest(
            pageNum = 1,
            pageSize = 10000,
            orderByColumn = "createTime",
            isAsc = "desc"
        )
        FriendApi.queryGroupPage(req, object : NetworkCallback<GroupQueryPageResponse> {
            override fun onSuccess(data: GroupQueryPageResponse) {
                if (data.isSuccess) {
                    val groupList = AtomicReference(data.data ?: emptyList())
                    RongCoreClient.getInstance()
                        .getConversationList(
                            MyConversationListViewModelQueryGroupPageOnSuccessClosure1x1(
                                groupList,
                                this@MyConversationListViewModel
                            )
                        )
                }
            }

            override fun onError(code: Int, message: String, throwable: Throwable?) {
            }
        })
    }

    fun getAddFriendMsgCount() {
        try {
            // A null pageToken asks for the first page, limited to 100 entries.
            val option = PagingQueryOption().apply {
                count = 100
                pageToken = null
                setOrder(false)
            }
            val appType = arrayOf(FriendApplicationType.Received)
            val appStatus = arrayOf(FriendApplicationStatus.UnHandled)
            // Only received applications that are still unhandled are counted. Errors, and
            // exceptions thrown by the call, leave the badge unchanged.
            RongCoreClient.getInstance().getFriendApplications(
                option,
                appType,
                appStatus,
                object : IRongCoreCallback.PageResultCallback<FriendApplicationInfo?>() {
                    override fun onError(e: IRongCoreEnum.CoreErrorCode?) {
                    }

                    override fun onSuccess(result: PagingQueryResult<FriendApplicationInfo?>) {
                        addFriendMsgCountLiveData.postValue(result.data.size)
                    }
                })
        } catch (e: Exception) {
        }
    }

    /**
     * FLAG_ACTIVITY_NEW_TASK is required when starting from the application context, and
     * FLAG_ACTIVITY_CLEAR_TOP finishes activities above an existing MainActivity. The call throws
     * if App.context is null.
     */
    fun turnToMain() {
        val intent = Intent(App.context, MainActivity::class.java)
        intent.flags =
            Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
        App.context!!.startActivity(intent)
    }

    fun refreshConversationList() {
        // 距上次刷新不足 DELAY_MS 时延迟刷新
        val elapsed = SystemClock.elapsedRealtime() - lastRefreshTime
        val delay = AtomicReference<Long?>(if (elapsed > DELAY_MS) 0L else DELAY_MS)
        // Cancelling the previous job2 means a burst of user-info updates leaves one pending
        // refresh.
        job2?.cancel()
        job2 = viewModelScope.launch(
            Dispatchers.Default,
            block = MyConversationListViewModelRefreshConversationListClosure(delay, this)
        )
    }

    /**
     * Creates only this view model. The check accepts this class or any of its supertypes and
     * throws IllegalArgumentException for anything else; the cast to T is unchecked.
     */
    class MyViewModelFactory : ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            if (!modelClass.isAssignableFrom(MyConversationListViewModel::class.java)) {
                throw IllegalArgumentException("Unknown ViewModel class")
            }
            return MyConversationListViewModel() as T
        }
    }
}
