/*
 * Lets the user pick friends from a list fetched from the server, then either invites them into an
 * existing group or creates a new group from them. onCreate reads the launch extras, initViews
 * builds the adapter, initData empties the lists, setupListeners wires the search box and button,
 * and queryMyFriends loads friends into allContacts. Search text filters allContacts into
 * filteredContacts, which is handed to the adapter. Adapter selection callbacks keep
 * selectedContacts and selectedContactIds in step and refresh the button, and startGroupChat
 * chooses the invite or create call from groupId and isCreateNewGroup.
 */
package app.evririo.ai.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.widget.Toast

import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager

import app.evririo.ai.adapter.ContactSelectionAdapter
import app.evririo.ai.api.FriendApi
import app.evririo.ai.app.BaseActivity
import app.evririo.ai.model.CreateGroupResponse
import app.evririo.ai.model.FriendPageUserInfo
import app.evririo.ai.model.FriendQueryPageRequest
import app.evririo.ai.model.FriendQueryPageResponse
import app.evririo.ai.model.InviteGroupResponse
import app.evririo.ai.network.NetworkCallback
import app.evririo.ai.obfuscated.ActivityContactSelectionBinding
import app.evririo.ai.utils.ToastUtil

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ContactSelectionActivity : BaseActivity<ActivityContactSelectionBinding>() {

    companion object {

        private const val TAG = "ContactSelection"
        const val EXTRA_SELECTED_CONTACTS = "selected_contacts"
        const val EXTRA_FROM_WALKIE_TALKIE = "from_walkie_talkie"
        const val EXTRA_GROUP_ID = "group_id"
        const val EXTRA_EXISTING_MEMBER_IDS = "existing_member_ids"
        const val EXTRA_IS_CREATE_NEW_GROUP = "is_create_new_group"

        /**
         * 创建 Intent
         * @param context Context
         * @param fromWalkieTalkie 是否从对讲页面跳转过来
         * @param groupId 群聊ID，如果有则为邀请模式
         * @param existingMemberIds 群聊现有成员ID列表，用于过滤
         * @param isCreateNewGroup 是否为主动创建新群聊按钮
         */
        fun createIntent(
            context: Context, 
            fromWalkieTalkie: Boolean = false, 
            groupId: String? = null,
            existingMemberIds: List<String>? = null,
            isCreateNewGroup: Boolean = false
        ): Intent {
            // Both Boolean flags are always written, so onCreate's defaults only matter for
            // intents built elsewhere. groupId and existingMemberIds are added only when non-null,
            // which is how onCreate later sees a null groupId and an empty member list.
            return Intent(context, ContactSelectionActivity::class.java).apply {
                putExtra(EXTRA_FROM_WALKIE_TALKIE, fromWalkieTalkie)
                putExtra(EXTRA_IS_CREATE_NEW_GROUP, isCreateNewGroup)
                groupId?.let { putExtra(EXTRA_GROUP_ID, it) }
                // The list is copied into an ArrayList because putStringArrayListExtra only
                // accepts that type.
                existingMemberIds?.let { putStringArrayListExtra(EXTRA_EXISTING_MEMBER_IDS, ArrayList(it)) }
            }
        }

        /**
         * 启动 Activity
         * @param context Context
         * @param fromWalkieTalkie 是否从对讲页面跳转过来
         * @param groupId 群聊ID，如果有则为邀请模式
         * @param existingMemberIds 群聊现有成员ID列表，用于过滤
         * @param isCreateNewGroup 是否为主动创建新群聊按钮
         */
        fun start(
            context: Context, 
            fromWalkieTalkie: Boolean = false, 
            groupId: String? = null,
            existingMemberIds: List<String>? = null,
            isCreateNewGroup: Boolean = false
        ) {
            // Going through createIntent keeps the extra keys and their rules in one place for
            // both entry points.
            val intent = createIntent(context, fromWalkieTalkie, groupId, existingMemberIds, isCreateNewGroup)
            context.startActivity(intent)
        }
    }

    // UI组件已通过ViewBinding管理

    // 数据
    private val allContacts = mutableListOf<FriendPageUserInfo>()
    /**
     * Holds the subset of allContacts that matches the current search text. filterContacts
     * rebuilds it and passes it to the adapter on every change.
     */
    private val filteredContacts = mutableListOf<FriendPageUserInfo>()
    /**
     * Keeps picked contacts in the order they were picked, for the ID list sent to the server.
     * selectedContactIds holds the same entries keyed by ID, which is the form the adapter
     * receives.
     */
    private val selectedContacts = mutableListOf<FriendPageUserInfo>()

    // 选中的联系人ID集合，用于快速查找
    private val selectedContactIds = mutableSetOf<String>()
    
    // 适配器
    private lateinit var contactAdapter: ContactSelectionAdapter
    
    // 跳转参数
    private var groupId: String? = null
    /**
     * Defaults to empty, so the adapter and the merge step in startGroupChat never see null when
     * the extra is absent.
     */
    private var existingMemberIds: List<String> = emptyList()
    private var isCreateNewGroup: Boolean = false

    override fun initViewBinding(): ActivityContactSelectionBinding {
        return ActivityContactSelectionBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // 应用Windows Insets
        ViewCompat.setOnApplyWindowInsetsListener(binding.rootLayout) { v, windowInsets ->
            val systemBars = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars())

            // 为状态栏添加动态高度
            binding.statusBarSpacer.layoutParams.height = systemBars.top

            // The insets are returned unconsumed, so child views still receive them. Only the
            // height of the status-bar spacer is changed here.
            windowInsets
        }
        
        // 获取跳转参数
        groupId = intent.getStringExtra(EXTRA_GROUP_ID)
        // The extras must be read before initViews, because the adapter is built with
        // existingMemberIds.
        existingMemberIds = intent.getStringArrayListExtra(EXTRA_EXISTING_MEMBER_IDS) ?: emptyList()
        isCreateNewGroup = intent.getBooleanExtra(EXTRA_IS_CREATE_NEW_GROUP, false)

        // Order matters here. initViews creates the lateinit contactAdapter, and both initData and
        // filterContacts use it, so calling either one first would throw
        // UninitializedPropertyAccessException.
        initViews()
        initData()
        setupListeners()
        
        // 统一从服务器拉取好友列表
        if (groupId != null) {
            queryMyFriends()
        } else {
            queryMyFriends()
        }

    }

    /**
     * 初始化视图
     * 设置RecyclerView和适配器，初始化搜索提示文字
     */
    private fun initViews() {
        // 设置RecyclerView
        binding.contactRecyclerView.layoutManager = LinearLayoutManager(this)
        // The adapter reports checkbox changes back through onContactSelectionChanged. The
        // activity keeps the selection and pushes the ID set back to the adapter.
        contactAdapter = ContactSelectionAdapter(
            onSelectionChanged = { contact, selected ->
                onContactSelectionChanged(contact, selected)
            },
            existingMemberIds = existingMemberIds
        )
        binding.contactRecyclerView.adapter = contactAdapter

        // 初始化搜索框提示文字
        binding.searchInput.hint = "搜索好友"

        // The selection is still empty at this point, so the button starts disabled with its text
        // shown at half opacity.
        updateSelectedCount()
    }

    /**
     * 初始化数据
     * 清空所有列表并初始化适配器数据
     */
    private fun initData() {
        // 初始化数据为空列表
        allContacts.clear()
        filteredContacts.clear()
        selectedContacts.clear()
        selectedContactIds.clear()
        contactAdapter.updateContacts(filteredContacts)
    }

    /**
     * 统一查询我的好友
     * 调用后端好友分页查询接口
     */
    private fun queryMyFriends() {

        // A single page of up to 10000 friends is requested, newest first by createTime. No
        // further pages are fetched, so friends beyond that size would not appear.
        val request = FriendQueryPageRequest(
            pageNum = 1,
            pageSize = 10000,

            orderByColumn = "createTime",
            isAsc = "desc"
        )
        
        FriendApi.queryPage(request, object : NetworkCallback<FriendQueryPageResponse> {
            override fun onSuccess(response: FriendQueryPageResponse) {
                // UI work from the callback is posted to Dispatchers.Main through lifecycleScope,
                // and that work is cancelled if the activity is destroyed first.
                if (response.isSuccess) {
                    // 处理分页响应，提取好友列表
                    val friends = response.data ?: emptyList()

                    // 切换到主线程更新UI
                    lifecycleScope.launch(Dispatchers.Main) {
                        // allContacts is replaced as a whole and then re-filtered with the current
                        // search text, so a query typed before the response arrives still applies.
                        // Existing selections are kept.
                        allContacts.clear()
                        allContacts.addAll(friends)

                        // 重新应用当前搜索过滤
                        val currentQuery = binding.searchInput.text.toString()
                        filterContacts(currentQuery)
                    }
                } else {
                    // 切换到主线程显示错误消息
                    lifecycleScope.launch(
                        Dispatchers.Main,
                        block = ContactSelectionActivityQueryMyFriendsOnSuccessClosure1x2(response)
                    )
                }
            }

            // Only the message is shown to the user; the code and throwable are not used.
            override fun onError(code: Int, message: String, throwable: Throwable?) {
                // 切换到主线程
                lifecycleScope.launch(Dispatchers.Main) {
                    ToastUtil.show(message)
                }
            }
        })
    }

    /**
     * 设置监听器
     * 设置点击事件和文本变化监听
     */
    private fun setupListeners() {
        // 返回按钮
        binding.backLayout.setOnClickListener { finish() }

        // 搜索框文本变化监听 - 支持用户昵称搜索
        binding.searchInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            // This runs after every edit and re-filters the whole list, so each keystroke costs
            // one pass over allContacts.
            override fun afterTextChanged(s: Editable?) {
                filterContacts(s.toString())
            }
        })

        // 发起群聊按钮
        binding.startChatButton.setOnClickListener { startGroupChat() }
    }

    /**
     * 根据搜索查询内容过滤联系人列表
     * @param query 搜索关键词，按昵称、备注或用户名匹配
     */
    private fun filterContacts(query: String) {
        // filteredContacts is cleared first because the same list instance is reused for each
        // search.
        filteredContacts.clear()

        if (query.isEmpty()) {
            filteredContacts.addAll(allContacts)
        } else {
            // Only the first non-null of nickName, noteName and userName is matched. For example,
            // a contact with nickName "Ann" and noteName "Bob" is not found by "Bob". If all three
            // are null, the name is empty and never matches a non-empty query.
            allContacts.forEach { contact ->
                val name = contact.nickName ?: contact.noteName ?: contact.userName ?: ""
                if (name.contains(query, ignoreCase = true)) {
                    filteredContacts.add(contact)
                }
            }
        }

        contactAdapter.updateContacts(filteredContacts)
        // Selection is reapplied after the list changes, so contacts hidden by a search and shown
        // again keep their checked state. Filtering never clears a selection.
        contactAdapter.updateSelectedContacts(selectedContactIds)
    }

    /**
     * 开始群聊
     * 根据groupId是否存在决定是创建新群聊还是邀请成员到现有群聊
     */
    private fun startGroupChat() {
        // The button is already disabled when nothing is picked, so this guard only catches calls
        // made while the list is empty.
        if (selectedContacts.isEmpty()) {
            Toast.makeText(this, "请选择至少一个联系人", Toast.LENGTH_SHORT).show()
            return
        }

        // 拼接选中联系人名称
        val groupName = selectedContacts
            .joinToString(", ", transform = ContactSelectionActivityStartGroupChatContactNamesClosure)

        // 获取选中联系人的用户ID列表
        val userIds = selectedContacts.map { contact ->
            // 确保使用正确的ID字段
            contact.imUserId ?: contact.userId.toString()
        }

        // 根据模式选择不同的API调用
        if (groupId != null && !isCreateNewGroup) {
            // 群聊邀请模式：邀请成员到现有群聊
            
            // 显示加载提示
            ToastUtil.show("正在邀请联系人...")

            // Invite mode needs both a non-null groupId and isCreateNewGroup set to false. When
            // isCreateNewGroup is true, a present groupId falls through to creating a new group
            // that includes the existing members.
            FriendApi.inviteGroup(
                groupId = groupId!!,
                targetIds = userIds,
                callback = object : NetworkCallback<InviteGroupResponse> {
                    override fun onSuccess(response: InviteGroupResponse) {
                        // 切换到主线程显示结果
                        lifecycleScope.launch(
                            Dispatchers.Main,
                            block = ContactSelectionActivityStartGroupChatOnSuccessClosure1x1(
                                response,
                                this@ContactSelectionActivity
                            )
                        )
                    }

                    override fun onError(code: Int, message: String, throwable: Throwable?) {
                        // 切换到主线程显示错误
                        lifecycleScope.launch(
                            Dispatchers.Main,
                            block = ContactSelectionActivityStartGroupChatOnErrorClosure1x1(message)
                        )
                    }
                }
            )
        } else {
            // 创建新群聊模式：调用服务器API创建群聊
            
            // 显示加载提示
            ToastUtil.show("正在创建群聊...")

            // 合并新选中成员与现有成员，并去重
            val finalUserIds = if (isCreateNewGroup && existingMemberIds.isNotEmpty()) {
                // Example: selected IDs [a, b] and existing [b, c] give [a, b, c]. distinct keeps
                // the first occurrence, so the selected IDs stay in front.
                val mergedIds = (userIds + existingMemberIds).distinct()
                mergedIds
            } else {
                // Without isCreateNewGroup, or when there are no existing members, only the picked
                // users are sent.
                userIds
            }

            // The create request gets finalUserIds, which may include the existing members, while
            // invite mode only ever sends userIds.
            FriendApi.createGroup(
                targetIds = finalUserIds,
                callback = object : NetworkCallback<CreateGroupResponse> {
                    override fun onSuccess(response: CreateGroupResponse) {
                        // 切换到主线程显示结果
                        lifecycleScope.launch(
                            Dispatchers.Main,
                            block = ContactSelectionActivityStartGroupChatOnSuccessClosure2x1(
                                response,
                                this@ContactSelectionActivity
                            )
                        )
                    }

                    // Unlike the invite path, this error handler also passes the code along with
                    // the message.
                    override fun onError(code: Int, message: String, throwable: Throwable?) {
                        // 切换到主线程显示错误
                        lifecycleScope.launch(
                            Dispatchers.Main,
                            block = ContactSelectionActivityStartGroupChatOnErrorClosure2x1(code, message)
                        )
                    }
                }
            )
        }
    }

    /**
     * 当联系人选中状态改变时调用
     * 更新选中联系人列表并刷新界面
     * @param contact 被操作的联系人
     * @param isSelected 是否被选中
     */
    private fun onContactSelectionChanged(contact: FriendPageUserInfo, isSelected: Boolean) {
        // This uses the same ID rule as startGroupChat: imUserId when present, otherwise userId as
        // a string. That keeps the set keys identical to the IDs sent to the server.
        val contactId = contact.imUserId ?: contact.userId.toString()

        if (isSelected) {
            selectedContactIds.add(contactId)
            // The contains check stops a duplicate entry if the adapter reports the same contact
            // as selected twice. It depends on how FriendPageUserInfo defines equals.
            if (!selectedContacts.contains(contact)) {
                selectedContacts.add(contact)
            }
        } else {
            selectedContactIds.remove(contactId)
            // Removal also goes through equals, so a different instance with equal fields is
            // removed the same way.
            selectedContacts.remove(contact)
        }

        // The whole set is pushed back after each change, so the adapter's checked state always
        // follows the activity's set.
        contactAdapter.updateSelectedContacts(selectedContactIds)
        updateSelectedCount()
    }

    /**
     * 更新选中数量显示
     * 根据选中的联系人数量更新按钮文字和状态
     */
    private fun updateSelectedCount() {
        val count = selectedContacts.size
        // With one or more picks, the count goes into the label, for example "发起群聊天(2)", and the
        // button becomes enabled at full opacity.
        if (count > 0) {
            binding.startChatButton.text = "发起群聊天($count)"
            binding.startChatButton.isEnabled = true
            binding.startChatButton.alpha = 1f
        } else {
            binding.startChatButton.text = "发起群聊天"
            binding.startChatButton.isEnabled = false
            binding.startChatButton.alpha = 0.5f
        }
    }

    override fun onResume() {
        super.onResume()
    }
}
