/*
 * Shows the user's friends in a RecyclerView, with a search box that filters them by name.
 * onViewCreated runs initViews, initData and setupListeners in that order, because the later two
 * use the adapter and header that initViews creates. Every onResume fetches the friends again from
 * FriendApi. allContacts holds the last fetched list and filteredContacts holds the subset on
 * screen, and both are updated only through filterContacts. Tapping a contact opens a private
 * conversation through TalkService, while the header opens MessageListActivity and shows an unread
 * count.
 */
package app.evririo.ai.home.fragment

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager

import app.evririo.ai.R
import app.evririo.ai.activity.AddFriendActivity
import app.evririo.ai.activity.MessageListActivity
import app.evririo.ai.adapter.ContactListAdapter
import app.evririo.ai.api.FriendApi
import app.evririo.ai.app.MyConversationListViewModel
import app.evririo.ai.app.TalkService
import app.evririo.ai.model.FriendPageUserInfo
import app.evririo.ai.model.FriendQueryPageRequest
import app.evririo.ai.model.FriendQueryPageResponse
import app.evririo.ai.network.NetworkCallback
import app.evririo.ai.obfuscated.ContactHeaderBinding
import app.evririo.ai.obfuscated.LocationFragmentBinding

import io.rong.imlib.model.Conversation

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class LocationFragment : Fragment() {

    companion object {
        private const val TAG = "LocationFragment"
    }

    // ViewBinding
    private lateinit var binding: LocationFragmentBinding
    private lateinit var header: ContactHeaderBinding


    /**
     * Within this class only queryFriendPage refills this list, and every search reads from it.
     */
    var allContacts = mutableListOf<FriendPageUserInfo>()
    /**
     * The same list object is given to the adapter each time and is cleared and refilled in place.
     */
    private var filteredContacts = mutableListOf<FriendPageUserInfo>()
    private lateinit var contactAdapter: ContactListAdapter
    private var mContext: Context? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = LocationFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * Runs again each time the fragment returns to the foreground, such as after AddFriendActivity
     * closes, and onViewCreated has already built the adapter by then.
     */
    override fun onResume() {
       super.onResume()
        queryFriendPage()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        this.mContext = context
        // 设置状态栏高度
        binding.statusBarView.layoutParams.height = app.evririo.ai.utils.UIUtils.getStatusBarHeight(requireContext()).toInt()
        initViews()
        initData()
        setupListeners()

    }

    private fun initViews() {
        // 设置 RecyclerView
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())

        // 创建完整的头部布局
        val headerView = layoutInflater.inflate(R.layout.contact_header, null, false)
        // Kept in a field so initData can update its unread count later.
        header = ContactHeaderBinding.bind(headerView)

        // 设置点击监听器：新朋友
        header.root.setOnClickListener { MessageListActivity.start(requireContext()) }

        // 创建适配器
        contactAdapter = ContactListAdapter(
            requireContext(),
            onContactClicked = { contact -> onContactClicked(contact) },
            onContactLongClicked = { }
        ).apply {
            addHeaderView(header)
        }

        binding.recyclerView.adapter = contactAdapter

        // 设置搜索提示
        binding.searchEditText.hint = "搜索好友"
    }

    private fun initData() {
        // 初始化数据

        allContacts.clear()
        filteredContacts.clear()
        // The adapter shows an empty list until queryFriendPage's result arrives.
        contactAdapter.setData(filteredContacts)

        // 添加好友未读消息的观察
        MyConversationListViewModel.getInstance()?.addFriendMsgCountLiveData?.observe(viewLifecycleOwner) {
            header.messageCountView.setMessageCount(it)
        }

    }

    private fun setupListeners() {
        // 搜索监听
        binding.searchEditText.addTextChangedListener(object : android.text.TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            // Runs on every edit, so each keystroke scans the whole of allContacts again.
            override fun afterTextChanged(s: android.text.Editable?) {
                val query = s.toString()
                filterContacts(query)
            }
        })

        // 添加朋友按钮
        binding.addFriendButton.setOnClickListener { AddFriendActivity.start(requireContext()) }
    }

    fun filterContacts(query: String) {
        filteredContacts.clear()
        if (query.isEmpty()) {
            filteredContacts.addAll(allContacts)
        } else {
            allContacts.forEach { contact ->
                val name = contact.nickName ?: contact.noteName ?: contact.userName ?: ""
                if (name.contains(query, ignoreCase = true)) {
                    filteredContacts.add(contact)
                }
            }
        }

        contactAdapter.setData(filteredContacts)
    }

    private fun onContactClicked(contact: FriendPageUserInfo) {
        // 获取好友名称和ID
        val friendName = contact.nickName ?: contact.userName ?: ""
        // Falls back to the numeric userId as text when imUserId is null.
        val friendId = contact.imUserId ?: contact.userId.toString()
        val nickName = contact.nickName ?: contact.noteName ?: (contact.userName ?: "")
        val headImg = contact.headImg

        TalkService.getTalkService()?.turn(friendId, Conversation.ConversationType.PRIVATE, false)
    }

    private fun queryFriendPage() {
        // Asks for all friends in one page, sorted newest createTime first.
        val request = FriendQueryPageRequest(
            pageNum = 1,
            pageSize = 10000,
            orderByColumn = "createTime",
            isAsc = "desc"
        )

        FriendApi.queryPage(request, object : NetworkCallback<FriendQueryPageResponse> {
            override fun onSuccess(data: FriendQueryPageResponse) {
                // A failed response leaves the current list as it is, while a successful one with
                // null data clears it.
                if (!data.isSuccess) return

                val friendList = data.data ?: emptyList()
                // The list updates run on the main thread inside the fragment's lifecycleScope,
                // whichever thread the callback arrives on.
                lifecycleScope.launch(Dispatchers.Main) {
                    // 更新好友数据
                    allContacts.clear()
                    allContacts.addAll(friendList)
                    
                    // 重新过滤并通知适配器更新数据
                    val currentQuery = binding.searchEditText.text.toString()
                    // Applies the text already in the search box again, so a refresh keeps an
                    // active filter.
                    filterContacts(currentQuery)
                    
                    friendList.forEach { it ->
                        it.nickName?:it.noteName?:it.userName
                    }
                }
            }

            override fun onError(code: Int, message: String, throwable: Throwable?) {
            }
        })
    }
}
