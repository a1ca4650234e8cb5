/*
 * Shows the user's friend list with a local search filter. On create, the status-bar placeholder
 * is sized from the window insets, the adapter is bound to an empty list, and the search watcher
 * is attached. Every onResume fetches the whole friend list in one request, replaces allContacts,
 * and re-applies the current search text. Filtering rebuilds filteredContacts from allContacts and
 * hands it to the adapter. Tapping a contact asks TalkService to turn to a private conversation
 * for that contact's id.
 */
package app.evririo.ai.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.evririo.ai.adapter.ContactListAdapter
import app.evririo.ai.api.FriendApi
import app.evririo.ai.app.BaseActivity
import app.evririo.ai.app.TalkService
import app.evririo.ai.model.CurrentSpeechItem
import app.evririo.ai.model.FriendPageUserInfo
import app.evririo.ai.model.FriendQueryPageRequest
import app.evririo.ai.model.FriendQueryPageResponse
import app.evririo.ai.network.NetworkCallback
import app.evririo.ai.obfuscated.ActivityContactListBinding
import app.evririo.ai.utils.RtcRoomManager
import io.rong.imlib.model.Conversation
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * 好友搜索页
 */
class ContactListActivity : BaseActivity<ActivityContactListBinding>() {

    /**
     * Assigned in initViews; initData and filterContacts call setData on it, so initViews must run
     * first or access throws UninitializedPropertyAccessException.
     */
    private lateinit var contactAdapter: ContactListAdapter

    // 所有联系人数据
    private val allContacts: MutableList<FriendPageUserInfo> = mutableListOf()
    
    // 当前显示的联系人数据（过滤后）
    private val filteredContacts: MutableList<FriendPageUserInfo> = mutableListOf()

    override fun initViewBinding(): ActivityContactListBinding = ActivityContactListBinding.inflate(layoutInflater)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The listener sets the placeholder's height to the top system-bar inset and returns the
        // insets unconsumed, so child views still receive them.
        ViewCompat.setOnApplyWindowInsetsListener(binding.rootLayout) { v, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            // 顶部占位 View 的高度设为状态栏高度
            val statusBarHeight = systemBars.top
            binding.statusBarPlaceholder.layoutParams.height = statusBarHeight
            insets
        }

        // Order matters: initViews creates the adapter that initData hands the empty list to, and
        // setupListeners then attaches the search watcher.
        initViews()
        initData()
        setupListeners()
    }

    /**
     * onResume also runs right after onCreate, so this is where the first load happens as well as
     * each later refresh.
     */
    override fun onResume() {
        super.onResume()
        // 每次返回页面时刷新好友列表
        queryFriendPage()
    }

    /**
     * 初始化视图
     */
    private fun initViews() {
        // 设置RecyclerView
        binding.contactRecyclerView.layoutManager = LinearLayoutManager(this)
        contactAdapter = ContactListAdapter(
            this,
            { contact -> onContactClicked(contact) },
            { contact ->
            }
        )
        binding.contactRecyclerView.adapter = contactAdapter

        // 设置搜索框
        binding.searchInput.hint = "搜索好友"
    }

    /**
     * 联系人点击事件
     */
    private fun onContactClicked(contact: FriendPageUserInfo) {
        // Falls back to the numeric userId as a string when imUserId is null; for example,
        // imUserId null and userId 42 give "42".
        val groupId = contact.imUserId ?: contact.userId.toString()
        val groupName = contact.nickName ?: contact.noteName ?: contact.userName ?: ""
        val groupPortrait = contact.headImg
        // With the safe call, nothing happens if TalkService.talkService is null.
        TalkService.talkService?.turn(groupId, Conversation.ConversationType.PRIVATE, false)
    }

    /**
     * 查询好友分页数据
     */
    private fun queryFriendPage() {
        // One page of up to 10000 entries, sorted by createTime descending, so all friends arrive
        // newest first in a single call; no further pages are requested.
        val request = FriendQueryPageRequest(
            pageNum = 1,
            pageSize = 10000,
            orderByColumn = "createTime",
            isAsc = "desc"
        )

        FriendApi.queryPage(request, object : NetworkCallback<FriendQueryPageResponse> {
            override fun onSuccess(data: FriendQueryPageResponse) {
                // A response with isSuccess false goes to handleQueryFailure, and a null data list
                // on success is treated as an empty list.
                if (data.isSuccess) {
                    val list = data.data ?: emptyList()

                    // Moves to the main thread before the lists and views are touched;
                    // lifecycleScope work is cancelled once the activity is destroyed.
                    lifecycleScope.launch(Dispatchers.Main) {
                        handleQuerySuccess(list)
                    }
                } else {
                    lifecycleScope.launch(Dispatchers.Main) {
                        handleQueryFailure(data)
                    }
                }
            }

            override fun onError(code: Int, message: String, throwable: Throwable?) {
                lifecycleScope.launch(Dispatchers.Main) {
                    handleQueryError()
                }
            }
        })
    }

    /**
     * 处理查询成功
     */
    private fun handleQuerySuccess(list: List<FriendPageUserInfo>) {
        allContacts.clear()
        allContacts.addAll(list)
        filteredContacts.clear()
        filteredContacts.addAll(list)
        // Re-applies whatever is in the search box, so a refresh keeps the user's current filter
        // instead of showing the full list.
        filterContacts(binding.searchInput.text.toString())
    }

    /**
     * 处理查询失败
     */
    private fun handleQueryFailure(data: FriendQueryPageResponse) {
    }

    /**
     * 处理查询错误
     */
    private fun handleQueryError() {
    }

    /**
     * 初始化数据
     */
    private fun initData() {
        allContacts.clear()
        filteredContacts.clear()
        // Both lists start empty, so the view stays blank until the first query result arrives.
        contactAdapter.setData(filteredContacts)
    }

    /**
     * 设置监听器
     */
    private fun setupListeners() {
        // 设置返回按钮点击事件
        binding.backButton.setOnClickListener {
            finish()
        }

        // 设置搜索框文本变化监听器
        binding.searchInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                // Runs on every edit, so the list narrows with each keystroke.
                filterContacts(s.toString())
            }
        })
    }

    /**
     * 过滤联系人
     */
    private fun filterContacts(query: String) {
        filteredContacts.clear()

        // An empty query shows every contact, including those that have no name.
        if (query.isEmpty()) {
            // 搜索框为空，显示所有联系人
            filteredContacts.addAll(allContacts)
        } else {
            // 根据关键字过滤联系人
            allContacts.forEach { contact ->
                val name = contact.nickName
                    ?: contact.noteName
                    ?: contact.userName
                    ?: ""
                // Case-insensitive substring match on the first non-null of nickName, noteName and
                // userName; for example, nickName null, noteName "Bob" and query "ob" match. A
                // contact with no names uses "", which never matches a non-empty query.
                if (name.contains(query, ignoreCase = true)) {
                    filteredContacts.add(contact)
                }
            }
        }

        // 更新适配器数据
        contactAdapter.setData(filteredContacts)
    }


    /**
     * 检查并切换RTC房间
     */
    /**
     * @param currentSpeechItem CurrentSpeechItem 对象
     * @param forceSwitch 是否强制切换房间
     */
    private fun checkAndSwitchRtcRoom(
        currentSpeechItem: CurrentSpeechItem,
        forceSwitch: Boolean = false
    ) {
        // Exceptions thrown while starting the switch are caught here and do not reach the caller;
        // the result of the switch is reported through the two callbacks.
        try {
            val targetRoomId = currentSpeechItem.rtcRoomId

            RtcRoomManager.checkAndSwitchRoom(
                this@ContactListActivity,
                currentSpeechItem,
                onSuccess = {
                    // RTC房间切换成功
                    onRtcRoomSwitched()
                },
                onError = { errorMessage ->
                    // RTC房间切换失败
                    showRtcRoomError(errorMessage)
                }
            )
        } catch (e: Exception) {
        }
    }

    /**
     * RTC房间切换成功后的处理
     */
    private fun onRtcRoomSwitched() {
        lifecycleScope.launch(Dispatchers.Main) {
        }
    }

    /**
     * 显示RTC房间错误
     */
    private fun showRtcRoomError(errorMessage: String) {
        lifecycleScope.launch(Dispatchers.Main) {
        }
    }
    
    companion object {
        /**
         * Intent extra key for the boolean that start puts on the launch intent.
         */
        const val EXTRA_FROM_WALKIE_TALKIE = "from_walkie_talkie"
        
        /**
         * Builds an explicit intent for this activity and carries the walkie-talkie flag, false by
         * default.
         */
        fun start(context: Context, fromWalkieTalkie: Boolean = false) {
            val intent = Intent(context, ContactListActivity::class.java)
            intent.putExtra(EXTRA_FROM_WALKIE_TALKIE, fromWalkieTalkie)
            context.startActivity(intent)
        }
    }
}
