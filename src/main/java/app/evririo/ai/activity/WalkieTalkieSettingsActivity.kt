/*
 * Shows and edits the settings of one walkie-talkie contact, which is either a single user or a
 * group, named by the id in the launch Intent. onCreate reads the extras into fields, builds the
 * title and member strip, restores the saved switch states and then wires the listeners. onResume
 * reloads the contact or group and rebinds the common-intercom switch every time the screen comes
 * back. Each FriendApi and IM SDK callback posts back to the main thread through lifecycleScope,
 * handing the response and this activity to a separate closure class. For groups, the loaded group
 * info sets isGroupOwner, which decides the bottom button label, the adapter's permissions and
 * which confirmation dialog opens. The invite and removal screens return RESULT_OK, which reloads
 * the members and sets this activity's own result.
 */
package app.evririo.ai.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.evririo.ai.adapter.ContactSettingsAdapter
import app.evririo.ai.api.FriendApi
import app.evririo.ai.app.App
import app.evririo.ai.app.BaseActivity
import app.evririo.ai.app.MyConversationListViewModel
import app.evririo.ai.app.showAndSetWidth
import app.evririo.ai.dialog.CyTsDialog
import app.evririo.ai.model.DeleteFriendResponse
import app.evririo.ai.model.EditGroupResponse
import app.evririo.ai.model.FriendPageUserInfo
import app.evririo.ai.model.GroupInfo
import app.evririo.ai.model.OutFriendGroupResponse
import app.evririo.ai.model.QueryFriendResponse
import app.evririo.ai.model.QueryUserInfoResponse
import app.evririo.ai.model.SearchUser
import app.evririo.ai.model.UpdateNoteRequest
import app.evririo.ai.model.UpdateNoteResponse
import app.evririo.ai.network.NetworkCallback
import app.evririo.ai.obfuscated.ActivityWalkieTalkieSettingsBinding
import app.evririo.ai.utils.AppSettingUtil
import app.evririo.ai.utils.SpUtil
import app.evririo.ai.utils.ToastUtil
import app.evririo.ai.utils.UserInfoHelper
import app.evririo.ai.utils.UserManager
import io.rong.imkit.RongIM
import io.rong.imkit.utils.RouteUtils
import io.rong.imkit.utils.VibrationUtil
import io.rong.imlib.RongCoreClient
import io.rong.imlib.RongIMClient
import io.rong.imlib.model.Conversation
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * 常用对讲设置页面
 * 支持单聊和群聊的设置功能
 */
class WalkieTalkieSettingsActivity : BaseActivity<ActivityWalkieTalkieSettingsBinding>() {

    /**
     * Extra keys shared by createIntent and initData; both sides read and write through these
     * constants, so renaming one keeps the pair consistent.
     */
    companion object {
        const val EXTRA_CONTACT_ID = "contact_id"
        const val EXTRA_CONTACT_NAME = "contact_name"
        const val EXTRA_CONTACT_AVATAR = "contact_avatar"
        const val EXTRA_IS_GROUP = "is_group"

        /**
         * 创建Intent
         */
        fun createIntent(
            context: Context,
            contactId: String,
            contactName: String = "",
            contactAvatar: String = "",
            isGroup: Boolean = false
        ): Intent {
            // Every extra is always written, even the empty defaults, so initData's fallbacks only
            // matter for Intents built some other way.
            return Intent(context, WalkieTalkieSettingsActivity::class.java).apply {
                putExtra(EXTRA_CONTACT_ID, contactId)
                putExtra(EXTRA_CONTACT_NAME, contactName)
                putExtra(EXTRA_CONTACT_AVATAR, contactAvatar)
                putExtra(EXTRA_IS_GROUP, isGroup)
            }
        }

        /**
         * 启动常用对讲设置页面
         */
        fun start(
            context: Context,
            contactId: String,
            contactName: String = "王小美",
            contactAvatar: String = "",
            isGroup: Boolean = false
        ) {
            // Uses plain startActivity, so no caller receives the result that
            // notifySpeechFragmentRefresh sets; a caller that needs that refresh flag must launch
            // createIntent for a result instead.
            context.startActivity(
                createIntent(context, contactId, contactName, contactAvatar, isGroup)
            )
        }
    }

    /**
     * Chosen once from the Intent and then drives almost every branch: title text, conversation
     * type for IM calls, bottom button label and whether the blacklist switch gets listeners.
     */
    private var isGroup = false
    /**
     * Empty when the extra is missing; loadLatestUserInfo then returns early, and the chat entry
     * shows an error toast instead of routing.
     */
    internal var contactId = ""
    internal var contactName = "王小美"
    internal var contactAvatar = ""
    /**
     * initData seeds this with contactName, and it is the text the remark editor opens with when
     * the remark row is tapped.
     */
    internal var remarkName = "" // 用于存储从编辑页面返回的备注信息
    /**
     * Assigned in setupContactsRecyclerView, which runs once from initViews and again after group
     * info loads, so the instance is replaced rather than updated.
     */
    internal lateinit var contactAdapter: ContactSettingsAdapter
    /**
     * Read when building the removal list and the invite exclusions; while it is still empty, both
     * child screens receive empty member lists.
     */
    internal var groupMembers = mutableListOf<SearchUser>()
    /**
     * Set in the loadGroupMembers callback; sortGroupMembers reads groupOwner from it, so sorting
     * before it arrives ranks nobody as owner and orders purely by name.
     */
    internal var groupInfo: GroupInfo? = null  // 存储群聊信息
    /**
     * Stays false until group info loads, so a group owner briefly sees the leave-group label and
     * a non-owner adapter until the callback rebuilds them.
     */
    internal var isGroupOwner = false  // 是否为群主

    // Activity Result Launchers
    private lateinit var contactSelectionLauncher: ActivityResultLauncher<Intent>
    private lateinit var memberRemovalLauncher: ActivityResultLauncher<Intent>

    override fun initViewBinding(): ActivityWalkieTalkieSettingsBinding {
        return ActivityWalkieTalkieSettingsBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Sizes statusBarView to the top system-bar inset so content starts below the status bar;
        // the insets are returned unconsumed so child views still receive them.
        ViewCompat.setOnApplyWindowInsetsListener(binding.rootView) { view, insets ->
            binding.statusBarView.layoutParams.height = insets.getInsets(WindowInsetsCompat.Type.systemBars()).top
            insets
        }
        // Order matters: registerForActivityResult must run before the activity is started,
        // initData must fill isGroup and contactId before initViews branches on them, and switch
        // states are restored before setupListeners attaches listeners, so restoring them triggers
        // no saves or IM calls.
        initActivityResultLaunchers()
        initData()
        initViews()
        initSwitchStates()
        setupListeners()
    }

    /**
     * 初始化Activity Result Launchers
     */
    private fun initActivityResultLaunchers() {
        // 联系人选择页面返回后刷新群成员数据
        contactSelectionLauncher = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result: ActivityResult ->
            if (result.resultCode == RESULT_OK) {
                // Only RESULT_OK reloads; a cancelled or backed-out selection leaves the current
                // member list untouched.
                refreshGroupMembersData()
            }
        }

        // 成员移除页面返回后刷新群成员数据
        memberRemovalLauncher = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result: ActivityResult ->
            if (result.resultCode == RESULT_OK) {
                refreshGroupMembersData()
            }
        }
    }
    /**
     * 打开成员移除页面
     */
    private fun openMemberRemovalPage() {
        // Members are passed in their current order, converted one by one; the removal screen's
        // result returns through memberRemovalLauncher and ends in refreshGroupMembersData.
        val memberList = groupMembers.map { convertSearchUserToFriendPageUserInfo(it) }
        val intent = MemberRemovalActivity.createIntent(
            context = this,
            groupId = contactId,
            groupName = contactName,
            groupMembers = memberList
        )
        memberRemovalLauncher.launch(intent)
    }
    /**
     * 刷新群成员数据
     */
    private fun refreshGroupMembersData() {
        // For a single contact this does nothing at all, so no result is set for the caller.
        if (isGroup) {

            // 重新加载群成员列表
            loadGroupMembers()

            // 通知调用方刷新数据
            notifySpeechFragmentRefresh()
        }
    }

    /**
     * 通过返回结果通知调用方刷新数据
     */
    private fun notifySpeechFragmentRefresh() {
        // Each call overwrites the pending result, so the last refresh wins; the caller only sees
        // "refresh_required" and "group_id" once this activity finishes.
        try {
            val resultIntent = Intent().apply {
                putExtra("refresh_required", true)
                putExtra("group_id", contactId)
            }
            setResult(RESULT_OK, resultIntent)
        } catch (e: Exception) {
        }
    }

    /**
     * 初始化数据
     */
    private fun initData() {
        // Any missing string extra falls back to a default: an empty id, a built-in display name
        // or an empty avatar, with isGroup defaulting to false.
        intent?.let {
            contactId = it.getStringExtra(EXTRA_CONTACT_ID) ?: ""
            contactName = it.getStringExtra(EXTRA_CONTACT_NAME) ?: "王小美"
            contactAvatar = it.getStringExtra(EXTRA_CONTACT_AVATAR) ?: ""
            isGroup = it.getBooleanExtra(EXTRA_IS_GROUP, false)

            // 初始化备注为当前名字
            remarkName = contactName
        }
    }

    /**
     * 初始化视图
     */
    private fun initViews() {
        // 删除/退出按钮文本
        updateBottomActionButton()
        updateBlacklistVisibility()

        // 设置联系人列表
        setupContactsRecyclerView()

        // 设置导航栏
        if (isGroup) {
            // The title is fixed per mode and does not show the contact's name; the name goes to
            // nameText through updateRemarkDisplay.
            binding.titleText.text = "常用对讲群"
            // 群聊需要加载群成员信息
            loadGroupMembers()
        } else {
            binding.titleText.text = "常用对讲人"
            // 单聊也需要加载用户信息
            loadPrivateChatContact()
        }

        // The tips dialog is told whether this is a group so it can choose its own content.
        binding.tipsIcon.setOnClickListener {
            CyTsDialog.newInstance(isGroup).show(supportFragmentManager, "CyTsDialog")
        }
    }

    /**
     * 加载群成员信息
     */
    private fun loadGroupMembers() {
        // 首先加载群聊信息以获取群主信息
        loadGroupInfo(updateUI = false) { groupInfoData ->
            // 群聊信息加载完成后，更新群主状态
            this.groupInfo = groupInfoData
            // The owner test is plain equality between groupOwner and UserManager.getUserId(); any
            // mismatch in value or type makes the user a plain member.
            val currentUserId = UserManager.getUserId()
            // The button label and the adapter are refreshed after isGroupOwner is set because
            // both read it at call time; the adapter takes it in its constructor, so it has to be
            // rebuilt. Members are queried last so they fill the new adapter.
            this.isGroupOwner = this.groupInfo?.groupOwner == currentUserId

            // 更新底部按钮文本
            updateBottomActionButton()

            // 重新设置 RecyclerView 以传递正确的群主权限状态
            setupContactsRecyclerView()

            // 加载群成员列表
            queryGroupMembers()
        }
    }

    /**
     * 设置联系人列表
     */
    private fun setupContactsRecyclerView() {
        // 获取当前用户 ID
        val currentUserId = UserManager.getCurrentUserId() ?: ""
        // ADD opens the invite flow for groups and the new-group flow for single chats; REMOVE
        // always opens the member removal page; any other action type is ignored here.
        contactAdapter = ContactSettingsAdapter(isGroup, isGroupOwner, currentUserId,
            WalkieTalkieSettingsActivitySetupContactsRecyclerViewClosure
        ) { contactItem, actionType ->
            when (actionType) {
                ContactSettingsAdapter.ActionType.ADD -> {
                    if (isGroup) inviteToGroup() else addContactToChat()
                }
                ContactSettingsAdapter.ActionType.REMOVE -> {
                    /**
                     * 打开成员移除页面而不是联系人选择页面
                     */
                    openMemberRemovalPage()
                }
                else -> {}
            }
        }

        binding.contactsRecyclerView.apply {
            // Horizontal strip of avatars; reversed is false so the first member appears at the
            // left.
            layoutManager = LinearLayoutManager(this@WalkieTalkieSettingsActivity, LinearLayoutManager.HORIZONTAL, false)
            adapter = contactAdapter
        }
    }


    /**
     * 加载用户信息
     */
    private fun loadUserInfo() {
        // Called from onResume for single chats; onError does nothing, so the screen keeps
        // whatever it already showed.
        FriendApi.queryUserInfo(contactId, object : NetworkCallback<QueryUserInfoResponse> {
            override fun onSuccess(data: QueryUserInfoResponse) {
                lifecycleScope.launch(
                    Dispatchers.Main,
                    block = WalkieTalkieSettingsActivityLoadUserInfoOnSuccessClosure1x1(data, this@WalkieTalkieSettingsActivity)
                )
            }

            override fun onError(code: Int, message: String, throwable: Throwable?) {
            }
        })
    }

    /**
     * 加载私聊联系人信息
     */
    internal fun loadPrivateChatContact() {
        // Called once from initViews; unlike loadUserInfo it also handles failures, through a
        // closure that receives only this activity.
        FriendApi.queryUserInfo(contactId, object : NetworkCallback<QueryUserInfoResponse> {
            override fun onSuccess(data: QueryUserInfoResponse) {
                lifecycleScope.launch(
                    Dispatchers.Main,
                    block = WalkieTalkieSettingsActivityLoadPrivateChatContactOnSuccessClosure1x1(data, this@WalkieTalkieSettingsActivity)
                )
            }

            override fun onError(code: Int, message: String, throwable: Throwable?) {
                lifecycleScope.launch(
                    Dispatchers.Main,
                    block = WalkieTalkieSettingsActivityLoadPrivateChatContactOnErrorClosure1x1(this@WalkieTalkieSettingsActivity)
                )
            }
        })
    }

    /**
     * 加载群聊信息
     */
    private fun loadGroupInfo(updateUI: Boolean = true, callback: ((GroupInfo) -> Unit)? = null) {
        // The group query returns a list; the list, updateUI and callback all go to the closure.
        // loadGroupMembers passes updateUI false with a callback, while onResume uses the
        // defaults, true and no callback.
        FriendApi.queryGroupPage(contactId, object : NetworkCallback<List<GroupInfo>> {
            override fun onSuccess(data: List<GroupInfo>) {
                lifecycleScope.launch(
                    Dispatchers.Main,
                    block = WalkieTalkieSettingsActivityLoadGroupInfoOnSuccessClosure1x1(data, updateUI, this@WalkieTalkieSettingsActivity, callback)
                )
            }

            override fun onError(code: Int, message: String, throwable: Throwable?) {
                lifecycleScope.launch(Dispatchers.Main) {
                    ToastUtil.show(message)
                    // When a callback was given (the loadGroupMembers path), the members are still
                    // fetched so the strip fills even though the owner is unknown and isGroupOwner
                    // keeps its previous value; the onResume path only shows the toast.
                    if (callback != null) queryGroupMembers()
                }
            }
        })
    }

    /**
     * 查询群成员信息
     */
    private fun queryGroupMembers() {
        // Response and activity go to a closure; errors pass only the message, so the member list
        // is not cleared on failure here.
        FriendApi.queryGroupMembers(contactId, object : NetworkCallback<QueryFriendResponse> {
            override fun onSuccess(data: QueryFriendResponse) {
                lifecycleScope.launch(
                    Dispatchers.Main,
                    block = WalkieTalkieSettingsActivityQueryGroupMembersOnSuccessClosure1x1(data, this@WalkieTalkieSettingsActivity)
                )
            }

            override fun onError(code: Int, message: String, throwable: Throwable?) {
                lifecycleScope.launch(
                    Dispatchers.Main,
                    block = WalkieTalkieSettingsActivityQueryGroupMembersOnErrorClosure1x1(message)
                )
            }
        })
    }

    /**
     * 对群成员进行排序：群主第一，其余按昵称排序
     */
    internal fun sortGroupMembers(members: List<SearchUser>): List<SearchUser> {
        // Returns a new sorted list and leaves the input unchanged. Example with owner id 7: Bob
        // (3), alice (7), and user 5 with no nickName but noteName "amy" sort as alice, amy, Bob,
        // because the owner goes first and the rest compare without regard to case.
        return members.sortedWith { user1, user2 ->
            val groupOwnerId = groupInfo?.groupOwner
            val isOwner1 = groupOwnerId != null && user1.userId == groupOwnerId.toLong()
            val isOwner2 = groupOwnerId != null && user2.userId == groupOwnerId.toLong()

            when {
                // 群主排在第一位
                isOwner1 && !isOwner2 -> -1
                isOwner2 && !isOwner1 -> 1
                // 都不是群主或都是群主时，按昵称排序（忽略大小写）
                else -> {
                    // The name used for ordering falls through nickName, then noteName, then
                    // userName, and then an empty string, so users with no name at all sort before
                    // named ones.
                    val nickName1 = user1.nickName ?: user1.noteName ?: user1.userName ?: ""
                    val nickName2 = user2.nickName ?: user2.noteName ?: user2.userName ?: ""

                    nickName1.compareTo(nickName2, ignoreCase = true)
                }
            }
        }
    }

    /**
     * 更新底部操作按钮文本
     */
    private fun updateBottomActionButton() {
        // A single contact gives the delete label. A group gives the dissolve-and-leave label for
        // the owner and the leave label for anyone else; handleBottomAction branches the same way,
        // so label and dialog agree.
        val buttonText = when {
            !isGroup -> "删除联系人"
            else -> if (isGroupOwner) {
                "解散并退出"
            } else {
                "退出群聊"
            }
        }
        binding.bottomActionText.text = buttonText
    }

    /**
     * 添加联系人到常用对讲
     */
    private fun addContactToChat() {
        // In single mode the current contact is excluded from selection. The screen is started
        // without a launcher, so returning from it triggers no refresh here.
        val existingMemberIds = if (isGroup) {
            // 群聊模式：获取当前群成员的IM用户ID列表
            groupMembers.map { it.imUserId ?: "" }
        } else {
            // 单聊模式：返回当前聊天的用户ID
            listOf(contactId)
        }

        ContactSelectionActivity.start(
            context = this,
            fromWalkieTalkie = true,
            existingMemberIds = existingMemberIds,
            isCreateNewGroup = true
        )
    }
    /**
     * 邀请加入群聊
     */
    private fun inviteToGroup() {
        // 获取当前群成员的IM用户ID列表
        val existingMemberIds = groupMembers.map { it.imUserId ?: "" }
        // Members whose imUserId is null were mapped to "" above; they are dropped here so the
        // selection screen never receives empty ids.
        val filteredExistingMemberIds =  mutableListOf<String>()

        // imUserId 可能为空
        existingMemberIds.forEach {
            if (it.isNotEmpty()) {
                filteredExistingMemberIds.add(it)
            }
        }

        filteredExistingMemberIds.toString()
        // 使用 Activity Result API 启动联系人选择页面并设置预选中
        val intent = ContactSelectionActivity.createIntent(
            context = this,
            fromWalkieTalkie = true,
            groupId = contactId,
            existingMemberIds = filteredExistingMemberIds
        )
        // The selection result comes back through contactSelectionLauncher, which reloads the
        // members on RESULT_OK.
        contactSelectionLauncher.launch(intent)
    }
    /**
     * 将 SearchUser 转换为 FriendPageUserInfo
     */
    private fun convertSearchUserToFriendPageUserInfo(searchUser: SearchUser): FriendPageUserInfo {
        // userId is narrowed from Long to Int with toInt; all other fields are copied across as
        // they are.
        return FriendPageUserInfo(
            imUserId = searchUser.imUserId,
            userId = searchUser.userId.toInt(),
            headImg = searchUser.headImg,
            userName = searchUser.userName,
            nickName = searchUser.nickName,
            noteName = searchUser.noteName,
            gender = searchUser.gender,
            onLine = searchUser.onLine,
            showAddress = searchUser.showAddress
        )
    }

    /**
     * 设置监听器
     */
    private fun setupListeners() {
        // 返回按钮
        binding.backButton.setOnClickListener { finish() }

        // 设置备注
        binding.remarkLayout.setOnClickListener {
            // Request code 1001 must match the check in onActivityResult, or the returned remark
            // is never applied.
            EditRemarkActivity.startForResult(this, remarkName, 1001)
        }

        // 位置轨迹
        binding.locationTrackLayout.setOnClickListener {
            // Always shows the same toast; no track data is queried.
            ToastUtil.show("对方未开启位置，暂无轨迹")
        }

        // 点击区域切换位置共享开关
        binding.locationDisplayLayout.setOnClickListener { binding.locationDisplaySwitch.toggle() }

        // 位置共享开关监听
        binding.locationDisplaySwitch.onCheckedChangeListener = { isChecked ->
            ToastUtil.show("显示我的位置: ${if (isChecked) "开启" else "关闭"}")
            VibrationUtil.vibrateSilentModeOff(this@WalkieTalkieSettingsActivity)
            // 保存位置共享设置（不是定位开关）
            saveLocationDisplaySetting(isChecked)
        }


        // 点击区域切换消息免打扰开关
        binding.messageSilentLayout.setOnClickListener { binding.messageSilentSwitch.toggle() }

        // 消息免打扰开关监听
        binding.messageSilentSwitch.onCheckedChangeListener = { isChecked ->
            VibrationUtil.vibrateSilentModeOff(this@WalkieTalkieSettingsActivity)
            setMessageSilentStatus(isChecked)
        }

        // The blacklist switch gets listeners only for single chats, so in a group it never reacts
        // to taps.
        if (!isGroup) {
            // 点击区域切换黑名单开关
            binding.blacklistLayout.setOnClickListener { binding.blacklistSwitch.toggle() }

            // 加入黑名单开关
            binding.blacklistSwitch.onCheckedChangeListener = { isChecked ->
                VibrationUtil.vibrateSilentModeOff(this@WalkieTalkieSettingsActivity)
                setBlacklistStatus(isChecked)
            }

        }

        // 进入会话页面
        binding.chatLayout.setOnClickListener {
            // Routes into the IM conversation screen using the same GROUP/PRIVATE choice that the
            // other IM calls here use.
            if (contactId.isNotEmpty()) {
                RouteUtils.routeToConversationActivity(
                    this,
                    if (isGroup) Conversation.ConversationType.GROUP else Conversation.ConversationType.PRIVATE,
                    contactId
                )
            } else {
                ToastUtil.show("联系人信息错误")
            }
        }

        // 清空聊天记录
        binding.clearChatLayout.setOnClickListener { showClearChatRecordDialog() }

        // 删除/退出按钮
        binding.bottomActionLayout.setOnClickListener { handleBottomAction() }
    }
    /**
     * 加载已保存的开关状态
     */
    private fun initSwitchStates() {
        // 位置共享开关状态
        val locationDisplaySetting =  SpUtil.getBoolean(this, "location_display_$contactId", false)
        // The key is "location_display_" plus contactId, so each contact keeps its own setting,
        // defaulting to off; saveLocationDisplaySetting writes the same key.
        binding.locationDisplaySwitch.setChecked(locationDisplaySetting, false)
        // Blacklist status is only queried for single chats, matching the listener wiring in
        // setupListeners.
        if (!isGroup) {
            // 黑名单开关状态
            loadBlacklistStatus()
        }
        // 消息免打扰开关状态
        loadMessageSilentStatus()
    }

    /**
     * 保存位置显示设置
     */
    private fun saveLocationDisplaySetting(isEnabled: Boolean) {
        SpUtil.putBoolean(this, "location_display_$contactId", isEnabled)
    }


    /**
     * 加载黑名单状态
     */
    private fun loadBlacklistStatus() {
        // A synchronous exception from the SDK call turns the switch off; asynchronous success and
        // failure are handled by the closures on the main thread.
        try {
            RongIM.getInstance().getBlacklistStatus(contactId,
                object : RongIMClient.ResultCallback<RongIMClient.BlacklistStatus>() {
                    override fun onSuccess(blacklistStatus: RongIMClient.BlacklistStatus?) {
                        lifecycleScope.launch(
                            Dispatchers.Main,
                            block = WalkieTalkieSettingsActivityLoadBlacklistStatusOnSuccessClosure1x1(blacklistStatus, this@WalkieTalkieSettingsActivity)
                        )
                    }

                    override fun onError(errorCode: RongIMClient.ErrorCode?) {
                        lifecycleScope.launch(
                            Dispatchers.Main,
                            block = WalkieTalkieSettingsActivityLoadBlacklistStatusOnErrorClosure1x1(errorCode, this@WalkieTalkieSettingsActivity)
                        )
                    }
                })
        } catch (e: Exception) {
            binding.blacklistSwitch.setChecked(false, false)
        }
    }

    /**
     * 加载消息免打扰状态
     */
    private fun loadMessageSilentStatus() {
        try {
            // The notification status is looked up by conversation type and contactId together, so
            // the same id under the other type is a different conversation.
            val conversationType = if (isGroup) {
                io.rong.imlib.model.Conversation.ConversationType.GROUP
            } else {
                io.rong.imlib.model.Conversation.ConversationType.PRIVATE
            }
            conversationType.toString()

            val callback = object : io.rong.imlib.IRongCoreCallback.ResultCallback<io.rong.imlib.model.Conversation.ConversationNotificationStatus>() {
                override fun onSuccess(status: io.rong.imlib.model.Conversation.ConversationNotificationStatus?) {
                    lifecycleScope.launch(
                        Dispatchers.Main,
                        block = WalkieTalkieSettingsActivityLoadMessageSilentStatusCallbackOnSuccessClosure1x1(status, this@WalkieTalkieSettingsActivity)
                    )
                }

                override fun onError(errorCode: io.rong.imlib.IRongCoreEnum.CoreErrorCode?) {
                    lifecycleScope.launch(
                        Dispatchers.Main,
                        block = WalkieTalkieSettingsActivityLoadMessageSilentStatusCallbackOnErrorClosure1x1(errorCode, this@WalkieTalkieSettingsActivity)
                    )
                }
            }
            // Status and errors are posted to main-thread closures; only a thrown exception is
            // handled inline.
            RongCoreClient.getInstance().getConversationNotificationStatus(
                conversationType,
                contactId,
                callback
            )
        } catch (e: Exception) {
            binding.messageSilentSwitch.setChecked(false, false)
        }
    }

    /**
     * 设置消息免打扰状态
     */
    private fun setMessageSilentStatus(isEnabled: Boolean) {
        // A checked switch maps to DO_NOT_DISTURB and an unchecked one to NOTIFY.
        try {
            val conversationType = if (isGroup) {
                io.rong.imlib.model.Conversation.ConversationType.GROUP
            } else {
                io.rong.imlib.model.Conversation.ConversationType.PRIVATE
            }
            conversationType.toString()

            val status = if (isEnabled) {
                io.rong.imlib.model.Conversation.ConversationNotificationStatus.DO_NOT_DISTURB
            } else {
                io.rong.imlib.model.Conversation.ConversationNotificationStatus.NOTIFY
            }

            val setCallback = object : io.rong.imlib.IRongCoreCallback.ResultCallback<io.rong.imlib.model.Conversation.ConversationNotificationStatus>() {
                override fun onSuccess(result: io.rong.imlib.model.Conversation.ConversationNotificationStatus?) {
                    lifecycleScope.launch(
                        Dispatchers.Main,
                        block = WalkieTalkieSettingsActivitySetMessageSilentStatusSetCallbackOnSuccessClosure1x1(isEnabled, result)
                    )
                }

                override fun onError(errorCode: io.rong.imlib.IRongCoreEnum.CoreErrorCode?) {
                    lifecycleScope.launch(
                        Dispatchers.Main,
                        block = WalkieTalkieSettingsActivitySetMessageSilentStatusSetCallbackOnErrorClosure1x1(errorCode, this@WalkieTalkieSettingsActivity, isEnabled)
                    )
                }
            }
            RongCoreClient.getInstance().setConversationNotificationStatus(
                conversationType,
                contactId,
                status,
                setCallback
            )
        } catch (e: Exception) {
            // The listener has already flipped the switch, so a synchronous failure puts it back
            // to the opposite of isEnabled.
            ToastUtil.show("设置失败，请重试")
            // 恢复UI状态
            binding.messageSilentSwitch.setChecked(!isEnabled, false)
        }
    }

    /**
     * 设置黑名单状态
     */
    private fun setBlacklistStatus(isEnabled: Boolean) {
        // Turning the switch on asks for confirmation first, while turning it off calls
        // removeFromBlacklist straight away.
        if (isEnabled) {
            showAddToBlacklistDialog()
        } else {
            removeFromBlacklist()
        }
    }

    /**
     * 显示加入黑名单确认对话框
     */
    private fun showAddToBlacklistDialog() {
        // The switch is already on when this dialog opens, so cancel, the negative button and back
        // all reset it to off; only the positive button proceeds.
        val dialog = AlertDialog.Builder(this)
            .setTitle("加入黑名单")
            .setMessage("确定要将${contactName}加入黑名单吗？加入后将不会收到对方的消息。")
            .setPositiveButton("确定") { _, _ ->
                addToBlacklist()
            }
            .setNegativeButton("取消") { _, _ ->
                binding.blacklistSwitch.setChecked(false, false)
            }
            .setOnCancelListener {
                binding.blacklistSwitch.setChecked(false, false)
            }
            .create()
        
        // 按钮文字设为黑色
        dialog.setOnShowListener {
            // Both button colors are set in the show listener because getButton only returns the
            // buttons once the dialog is shown.
            dialog.getButton(AlertDialog.BUTTON_POSITIVE)?.setTextColor(ContextCompat.getColor(this, android.R.color.black))
            dialog.getButton(AlertDialog.BUTTON_NEGATIVE)?.setTextColor(ContextCompat.getColor(this, android.R.color.black))
        }
        
        dialog.showAndSetWidth()
    }

    /**
     * 添加到黑名单
     */
    private fun addToBlacklist() {
        // Both callbacks post to closures; only a synchronous exception is handled here, by
        // resetting the switch to off.
        try {
            RongIMClient.getInstance().addToBlacklist(contactId,
                object : RongIMClient.OperationCallback() {
                    override fun onSuccess() {
                        lifecycleScope.launch(
                            Dispatchers.Main,
                            block = WalkieTalkieSettingsActivityAddToBlacklistOnSuccessClosure1x1()
                        )
                    }

                    override fun onError(errorCode: RongIMClient.ErrorCode?) {
                        lifecycleScope.launch(
                            Dispatchers.Main,
                            block = WalkieTalkieSettingsActivityAddToBlacklistOnErrorClosure1x1(errorCode, this@WalkieTalkieSettingsActivity)
                        )
                    }
                })
        } catch (e: Exception) {
            ToastUtil.show("操作失败，请重试")
            // The switch is returned to off because the attempt to add failed.
            binding.blacklistSwitch.setChecked(false, false)
        }
    }

    /**
     * 从黑名单移除
     */
    private fun removeFromBlacklist() {
        // On a synchronous exception the switch goes back to on, since the user was trying to turn
        // it off.
        try {
            RongIMClient.getInstance().removeFromBlacklist(contactId,
                object : RongIMClient.OperationCallback() {
                    override fun onSuccess() {
                        lifecycleScope.launch(
                            Dispatchers.Main,
                            block = WalkieTalkieSettingsActivityRemoveFromBlacklistOnSuccessClosure1x1()
                        )
                    }

                    override fun onError(errorCode: RongIMClient.ErrorCode?) {
                        lifecycleScope.launch(
                            Dispatchers.Main,
                            block = WalkieTalkieSettingsActivityRemoveFromBlacklistOnErrorClosure1x1(errorCode, this@WalkieTalkieSettingsActivity)
                        )
                    }
                })
        } catch (e: Exception) {
            ToastUtil.show("操作失败，请重试")
            binding.blacklistSwitch.setChecked(true, false)
        }
    }

    /**
     * 更新黑名单可见性
     */
    private fun updateBlacklistVisibility() {
    }

    /**
     * 清除相关数据
     */
    internal fun clearRelatedData() {
        // 从会话列表中去除聊天信息
        MyConversationListViewModel.getInstance()!!.removeConversation(
            if (isGroup) Conversation.ConversationType.GROUP else Conversation.ConversationType.PRIVATE, contactId
        )
        // 返回主页面并刷新会话列表
        val intent = Intent(App.context, MainActivity::class.java).apply {
            // CLEAR_TOP brings an existing MainActivity forward and finishes the activities above
            // it, this one included; NEW_TASK is needed because the start comes from the
            // application context rather than an Activity.
            flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK
        }
        // Both the view-model instance above and App.context are force-unwrapped, so either one
        // being null throws here.
        App.context!!.startActivity(intent)
    }

    /**
     * 显示清空聊天记录确认对话框
     */
    private fun showClearChatRecordDialog() {
        // The negative button has a null listener, so cancelling just closes the dialog and
        // changes nothing.
        val dialog = AlertDialog.Builder(this)
            .setTitle("清空聊天记录")
            .setMessage("确定要清空与${contactName}的所有聊天记录吗？此操作不可恢复。")
            .setPositiveButton("确定") { _, _ ->
                clearChatRecord()
            }
            .setNegativeButton("取消", null)
            .create()
        
        // 按钮文字设为黑色
        dialog.setOnShowListener {
            dialog.getButton(AlertDialog.BUTTON_POSITIVE)?.setTextColor(ContextCompat.getColor(this, android.R.color.black))
            dialog.getButton(AlertDialog.BUTTON_NEGATIVE)?.setTextColor(ContextCompat.getColor(this, android.R.color.black))
        }
        
        dialog.showAndSetWidth()
    }

    /**
     * 清空聊天记录
     */
    private fun clearChatRecord() {
        try {
            // The type and contactId pick the conversation; the outcome is reported through a
            // closure object, and only a synchronous exception shows the failure toast.
            val conversationType = if (isGroup) Conversation.ConversationType.GROUP else Conversation.ConversationType.PRIVATE

            // 删除会话中的所有消息（不删除会话本身）
            RongCoreClient.getInstance().deleteMessages(
                conversationType, contactId,
                WalkieTalkieSettingsActivityClearChatRecordClosure()
            )
        } catch (e: Exception) {
            ToastUtil.show("清空失败，请重试")
        }
    }

    /**
     * 处理底部操作按钮点击
     */
    private fun handleBottomAction() {
        // Routing uses the same isGroup and isGroupOwner values as updateBottomActionButton, so
        // the dialog always matches the label the user saw.
        if (!isGroup) {
            // 显示删除联系人确认对话框
            showDeleteContactDialog()
        } else {
            if (isGroupOwner) {
                // 群主显示解散群聊对话框
                showDissolveGroupDialog()
            } else {
                // 普通成员显示退出群聊对话框
                showLeaveGroupDialog()
            }
        }
    }

    /**
     * 显示解散群聊确认对话框（群主专用）
     */
    private fun showDissolveGroupDialog() {
        // Only reachable when isGroupOwner is true; confirming calls dissolveGroup, while
        // cancelling does nothing.
        val dialog = AlertDialog.Builder(this)
            .setTitle("解散群聊")
            .setMessage("确定要解散群聊\"${contactName}\"吗？解散后所有成员将无法继续使用此群聊。")
            .setPositiveButton("解散") { _, _ ->
                dissolveGroup()
            }
            .setNegativeButton("取消", null)
            .create()
        
        // 按钮文字设为黑色
        dialog.setOnShowListener {
            dialog.getButton(AlertDialog.BUTTON_POSITIVE)?.setTextColor(ContextCompat.getColor(this, android.R.color.black))
            dialog.getButton(AlertDialog.BUTTON_NEGATIVE)?.setTextColor(ContextCompat.getColor(this, android.R.color.black))
        }
        
        dialog.showAndSetWidth()
    }

    /**
     * 显示退出群聊确认对话框（普通成员）
     */
    private fun showLeaveGroupDialog() {
        // Shown to group members who are not the owner; confirming calls leaveGroup.
        val dialog = AlertDialog.Builder(this)
            .setTitle("退出群聊")
            .setMessage("确定要退出群聊\"${contactName}\"吗？退出后将无法接收群聊消息。")
            .setPositiveButton("退出") { _, _ ->
                leaveGroup()
            }
            .setNegativeButton("取消", null)
            .create()
        
        // 按钮文字设为黑色
        dialog.setOnShowListener {
            dialog.getButton(AlertDialog.BUTTON_POSITIVE)?.setTextColor(ContextCompat.getColor(this, android.R.color.black))
            dialog.getButton(AlertDialog.BUTTON_NEGATIVE)?.setTextColor(ContextCompat.getColor(this, android.R.color.black))
        }
        
        dialog.showAndSetWidth()
    }

    /**
     * 显示删除联系人确认对话框
     */
    private fun showDeleteContactDialog() {
        // Shown only for single contacts; confirming goes through deleteContact to deleteFriend.
        val dialog = AlertDialog.Builder(this)
            .setTitle("删除联系人")
            .setMessage("确定要删除联系人${contactName}吗？删除后将无法进行对讲。")
            .setPositiveButton("删除") { _, _ ->
                deleteContact()
            }
            .setNegativeButton("取消", null)
            .create()
        
        // 按钮文字设为黑色
        dialog.setOnShowListener {
            dialog.getButton(AlertDialog.BUTTON_POSITIVE)?.setTextColor(ContextCompat.getColor(this, android.R.color.black))
            dialog.getButton(AlertDialog.BUTTON_NEGATIVE)?.setTextColor(ContextCompat.getColor(this, android.R.color.black))
        }
        
        dialog.showAndSetWidth()
    }

    /**
     * 解散群聊
     */
    private fun dissolveGroup() {

        // The response goes to a success closure, network errors pass only their message on, and a
        // synchronous exception shows the failure toast.
        try {
            // 调用接口解散群聊
            FriendApi.dissolveGroup(contactId, callback = object : NetworkCallback<OutFriendGroupResponse> {
                override fun onSuccess(data: OutFriendGroupResponse) {
                    data.code
                    data.msg
                    data.isSuccess
                    lifecycleScope.launch(
                        Dispatchers.Main,
                        block = WalkieTalkieSettingsActivityDissolveGroupOnSuccessClosure1x1(data, this@WalkieTalkieSettingsActivity)
                    )
                }

                override fun onError(code: Int, message: String, throwable: Throwable?) {
                    lifecycleScope.launch(
                        Dispatchers.Main,
                        block = WalkieTalkieSettingsActivityDissolveGroupOnErrorClosure1x1(message)
                    )
                }
            })
        } catch (e: Exception) {
            ToastUtil.show("解散失败，请重试")
        }
    }

    /**
     * 退出群聊
     */
    private fun leaveGroup() {

        // Same structure as dissolveGroup, with leave-specific closures and failure text.
        try {
            // 调用接口退出群聊
            FriendApi.leaveGroup(contactId, callback = object : NetworkCallback<OutFriendGroupResponse> {
                override fun onSuccess(data: OutFriendGroupResponse) {
                    data.code
                    data.msg
                    data.isSuccess
                    lifecycleScope.launch(
                        Dispatchers.Main,
                        block = WalkieTalkieSettingsActivityLeaveGroupOnSuccessClosure1x1(data, this@WalkieTalkieSettingsActivity)
                    )
                }

                override fun onError(code: Int, message: String, throwable: Throwable?) {
                    lifecycleScope.launch(
                        Dispatchers.Main,
                        block = WalkieTalkieSettingsActivityLeaveGroupOnErrorClosure1x1(message)
                    )
                }
            })
        } catch (e: Exception) {
            ToastUtil.show("退出失败，请重试")
        }
    }

    /**
     * 删除联系人
     */
    private fun deleteContact() {

        // Only wraps deleteFriend, which catches its own exceptions as well.
        try {
            // 删除好友
            deleteFriend()
        } catch (e: Exception) {
            ToastUtil.show("删除失败，请重试")
        }
    }

    /**
     * 执行实际的好友删除操作
     */
    private fun deleteFriend() {
        // Prefers the IM user id and falls back to the current user id; when both are null or
        // empty, a toast is shown and no request is sent.
        try {
            // 获取当前登录用户的 IM 用户 ID
            val currentUserId =
                UserManager.getImUserId()
                    ?: UserManager.getCurrentUserId()
            if (currentUserId.isNullOrEmpty()) {
                ToastUtil.show("获取用户信息失败，请重试")
                return
            }


            // 使用联系人ID作为要删除的好友 ID
            val friendUserIds = listOf(contactId)


            // 删除指定好友
            FriendApi.deleteSpecificFriends(
                userId = currentUserId,      // 当前登录用户的 IM 用户 ID
                targetIds = friendUserIds,  // 要删除的好友用户ID列表
                callback = object :
                    NetworkCallback<DeleteFriendResponse> {
                    // The request targets only contactId; the response and this activity go to a
                    // main-thread closure.
                    override fun onSuccess(data: DeleteFriendResponse) {
                        data.code
                        data.msg
                        data.isSuccess
                        data.data.toString()

                        lifecycleScope.launch(
                            Dispatchers.Main,
                            block = WalkieTalkieSettingsActivityDeleteFriendOnSuccessClosure1x1(data, this@WalkieTalkieSettingsActivity)
                        )
                    }

                    override fun onError(code: Int, message: String, throwable: Throwable?) {
                        throwable?.message

                        lifecycleScope.launch(
                            Dispatchers.Main,
                            block = WalkieTalkieSettingsActivityDeleteFriendOnErrorClosure1x1(message)
                        )
                    }
                })
        } catch (e: Exception) {
            ToastUtil.show("删除失败，请重试")
        }
    }
    /**
     * 处理 Activity 返回结果
     */
    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Handles only request 1001 with RESULT_OK; an empty or missing "remark_name" is ignored.
        // Groups rename the group, while single chats update the friend's remark.
        if (requestCode == 1001 && resultCode == RESULT_OK) {
            data?.getStringExtra("remark_name")?.let { newRemarkName ->
                if (newRemarkName.isNotEmpty()) {
                    if (isGroup) {
                        // 更新群聊名称
                        updateGroupName(newRemarkName)
                    } else {
                        // 更新对方的好友备注名
                        updateFriendRemark(newRemarkName)
                    }
                }
            }
        }
    }

    /**
     * 更新群聊名称
     */
    private fun updateGroupName(newGroupName: String) {

        try {
            // newGroupName is handed to the success closure along with the response; errors pass
            // code, message and throwable to their own closure.
            FriendApi.updateGroupName(contactId, newGroupName, object : NetworkCallback<EditGroupResponse> {
                override fun onSuccess(data: EditGroupResponse) {
                    lifecycleScope.launch(
                        Dispatchers.Main,
                        block = WalkieTalkieSettingsActivityUpdateGroupNameOnSuccessClosure1x1(data, this@WalkieTalkieSettingsActivity, newGroupName)
                    )
                }

                override fun onError(code: Int, message: String, throwable: Throwable?) {
                    lifecycleScope.launch(
                        Dispatchers.Main,
                        block = WalkieTalkieSettingsActivityUpdateGroupNameOnErrorClosure1x1(code, message, throwable)
                    )
                }
            })
        } catch (e: Exception) {
            ToastUtil.show("更新失败，请重试")
        }
    }

    /**
     * 更新好友备注（单聊）
     */
    private fun updateFriendRemark(newRemark: String) {

        try {
            val ownerImUserId = UserManager.getImUserId()
            // The remark request pairs the contact's id with the signed-in user's IM id.
            val request = UpdateNoteRequest.createUpdateRemark(
                targetId = contactId,
                userId = ownerImUserId,
                remarkName = newRemark
            )

            FriendApi.updateNote(request, object : NetworkCallback<UpdateNoteResponse> {
                override fun onSuccess(data: UpdateNoteResponse) {
                    lifecycleScope.launch(
                        Dispatchers.Main,
                        block = WalkieTalkieSettingsActivityUpdateFriendRemarkOnSuccessClosure1x1(data, this@WalkieTalkieSettingsActivity, newRemark)
                    )
                }

                override fun onError(code: Int, message: String, throwable: Throwable?) {
                    lifecycleScope.launch(
                        Dispatchers.Main,
                        block = WalkieTalkieSettingsActivityUpdateFriendRemarkOnErrorClosure1x1(code, message, throwable)
                    )
                }
            })
        } catch (e: Exception) {
            ToastUtil.show("更新失败，请重试")
        }
    }

    /**
     * 刷新所有使用UserInfoHelper的界面
     */
    internal fun updateRemarkDisplay() {
        // Reloads the display name into nameText through UserInfoHelper, using the group flag to
        // pick the lookup; the last argument is passed as null.
        UserInfoHelper.loadUserInfo(this.contactId, this.isGroup, this.binding.nameText, null)
    }

    /**
     * onResume also runs right after onCreate, so on first open the group info or user info is
     * requested both from initViews and from here.
     */
    override fun onResume() {
        super.onResume()

        // 重新加载最新的用户信息
        loadLatestUserInfo()
    }

    /**
     * 加载最新的用户信息
     */
    private fun loadLatestUserInfo() {
        // Without an id nothing is loaded and the common-intercom switch is neither rebound nor
        // updated.
        if (contactId.isEmpty()) return

        if (isGroup) {
            // 群聊：重新加载群聊信息
            loadGroupInfo()
        } else {
            // 单聊：重新加载用户信息
            loadUserInfo()
        }

        // 更新常用对讲开关状态
        binding.commonIntercomSwitch.setChecked(AppSettingUtil.commonlyUsedIntercomId == contactId, false)

        // Checking stores this contactId and isGroup in the global setting, replacing any other
        // contact. Unchecking only clears the id and leaves isGroup as it was. For example,
        // checking group "g1" sets ("g1", true).
        binding.commonIntercomSwitch.onCheckedChangeListener = { isChecked ->
            if (isChecked) {
                AppSettingUtil.commonlyUsedIntercomId = contactId
                AppSettingUtil.isGroup = isGroup
            } else {
                AppSettingUtil.commonlyUsedIntercomId = ""
            }
        }
    }
}
