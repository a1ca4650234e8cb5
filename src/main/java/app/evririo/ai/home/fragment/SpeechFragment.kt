/*
 * Shows the home speech screen: a pinned card for the conversation being talked in now, a list of
 * other recent conversations led by an invite entry, an auto-play switch, the signed-in user's
 * name and avatar, and the Bluetooth device status. onCreateView builds the binding by hand from
 * the inflated layout. initData then wires the switch to SettingViewModel and starts observing the
 * conversation, friend-request-count and friend LiveData of MyConversationListViewModel. Each
 * conversation emission moves the current conversation into currentSpeech2 and the rest into the
 * adapter, then copies friend flags onto them. Clicks hand a conversation to TalkService.turn, and
 * long presses open delete dialogs.
 */
package app.evririo.ai.home.fragment

import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings

import app.evririo.ai.R
import app.evririo.ai.activity.AddDeviceActivity
import app.evririo.ai.activity.AddFriendActivity
import app.evririo.ai.activity.ContactSelectionActivity
import app.evririo.ai.activity.MessageListActivity
import app.evririo.ai.activity.QRCodeActivity
import app.evririo.ai.activity.QRScanActivity
import app.evririo.ai.activity.UserProfileActivity
import app.evririo.ai.adapter.RecentSpeechAdapter
import app.evririo.ai.app.BleDeviceViewModel
import app.evririo.ai.app.MyConversationListViewModel
import app.evririo.ai.app.TalkService
import app.evririo.ai.app.showAndSetWidth
import app.evririo.ai.model.FriendPageUserInfo
import app.evririo.ai.model.RecentSpeechItem
import app.evririo.ai.obfuscated.FragmentSpeechBinding
import app.evririo.ai.utils.CurrentSpeechManager
import app.evririo.ai.utils.RongConversationManager
import app.evririo.ai.utils.RtcRoomManager
import app.evririo.ai.utils.ToastUtil
import app.evririo.ai.utils.UIUtils
import app.evririo.ai.utils.UserManager
import app.evririo.ai.utils.VolcRtcManager
import app.evririo.ai.view.RongHeadView
import app.evririo.ai.view.RongNameTextView
import app.evririo.ai.viewmodel.SettingViewModel
import app.evririo.ai.wegiht.AddMenuPopupWindow
import app.evririo.ai.wegiht.AutoSpeechView
import app.evririo.ai.wegiht.CircleView
import app.evririo.ai.wegiht.CustomImageView
import app.evririo.ai.wegiht.MessageCountView

import io.rong.imkit.userinfo.RongUserInfoManager
import io.rong.imkit.utils.RongDateUtils
import io.rong.imlib.model.Conversation

/**
 * 语音Fragment
 * 负责显示最近语音内容列表、自动播放开关、添加好友
 */
class SpeechFragment : Fragment() {

    /**
     * Assigned in onCreateView; every other method reads it, so none of them may run before the
     * view has been created.
     */
    private lateinit var binding: FragmentSpeechBinding
    /**
     * Created in initRecyclerView. The LiveData observers below change its items in place and then
     * call notifyDataSetChanged so the rows redraw.
     */
    private lateinit var recentSpeechAdapter: RecentSpeechAdapter
    /**
     * Captured in onViewCreated from the fragment's current context.
     */
    private var mContext: Context? = null

    // 添加菜单弹窗

    private var addMenuPopup: AddMenuPopupWindow? = null

    // 当前会话项
    var currentSpeech2: RecentSpeechItem? = null

    /**
     * Inflates the layout and looks up each child by id, throwing with the resource name if one is
     * missing. It builds FragmentSpeechBinding from those views, then runs initData before
     * setupClickListeners. The returned root is the same LinearLayout the binding holds.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        // The root must be a LinearLayout, because the binding constructor below casts it to one.
        val rootView = inflater.inflate(R.layout.fragment_speech, container, false)

        // 查找必需的子控件，缺失时抛出异常
        fun <T : View> requireChild(id: Int): T =
            ViewBindings.findChildViewById<T>(rootView, id)
                ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(id))

        val autoSpeechView = requireChild<AutoSpeechView>(R.id.auto_speech_view)
        val cardView = requireChild<CardView>(R.id.card_view)
        // Views looked up without keeping the result are only checked for presence here.
        // updateCurrentSpeechUI later fetches several of them again by id through findViewById.
        requireChild<CircleView>(R.id.circle_view)
        requireChild<View>(R.id.current_speech_container)
        val iv1 = requireChild<ImageView>(R.id.iv1)
        val ivAdd = requireChild<ImageView>(R.id.iv_add)
        val ivBle = requireChild<ImageView>(R.id.iv_ble)
        val headView = requireChild<RongHeadView>(R.id.head_view)
        val circleView = requireChild<CircleView>(R.id.circle_view)
        val avatarView = requireChild<CustomImageView>(R.id.avatar_view)
        val layoutEmpty = requireChild<LinearLayout>(R.id.layout_empty)
        val liBle = requireChild<LinearLayout>(R.id.li_ble)
        requireChild<LinearLayout>(R.id.ll_speech_header)
        val llCurrentSpeech = requireChild<LinearLayout>(R.id.ll_current_speech)
        val llStatus = requireChild<LinearLayout>(R.id.ll_status)
        requireChild<MessageCountView>(R.id.tv_message_count)
        val recyclerView = requireChild<RecyclerView>(R.id.recycler_view)
        val nameView = requireChild<RongNameTextView>(R.id.tv_speaker_tip)
        val tvConnect = requireChild<TextView>(R.id.tv_connect)
        requireChild<TextView>(R.id.tv_current_address)
        requireChild<TextView>(R.id.tv_current_status)
        val tvStatus = requireChild<TextView>(R.id.tv_speech_status)
        requireChild<TextView>(R.id.tv_current_timestamp)
        val tvDesc = requireChild<TextView>(R.id.tv_desc)
        val tvName = requireChild<TextView>(R.id.tv_speech_name)
        val statusBar = requireChild<View>(R.id.status_bar)

        // Arguments are positional and must follow the constructor's parameter order. Swapping two
        // views of the same type, such as two LinearLayouts, would still compile but bind the
        // wrong view.
        binding = FragmentSpeechBinding(
            rootView as LinearLayout, autoSpeechView, cardView, iv1, ivAdd, ivBle, headView,
            circleView, avatarView, layoutEmpty, liBle, llCurrentSpeech, llStatus, recyclerView,
            nameView, tvConnect, tvStatus, tvDesc, tvName, statusBar
        )

        // 初始化数据

        initData()
        // 设置点击事件
        setupClickListeners()
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The card listeners are attached here rather than in onCreateView; by this point binding
        // is set and the view is attached to the fragment.
        mContext = context
        setupCurrentSpeechLongClickListener()
        setupCurrentConversationClickListener()
    }

    /**
     * 初始化所有数据
     */
    private fun initData() {

        // 设置状态栏高度
        val statusBarHeight = UIUtils.getStatusBarHeight(context)
        // Sizes the spacer view to the status-bar height so the content starts below the system
        // bar; toInt drops any fractional part.
        binding.statusBar.layoutParams.height = statusBarHeight.toInt()

        binding.autoSpeechView.currentState
        binding.autoSpeechView.isEnabled()
        binding.autoSpeechView.isDisabled

        // Requires SettingViewModel to exist already; the !! throws if getSettingViewModel returns
        // null.
        val settingViewModel = SettingViewModel.getSettingViewModel()!!

        // 观察SettingViewModel中的autoSpeechEnabled变化
        settingViewModel.autoSpeechEnabledLiveData.observe(viewLifecycleOwner) { enabled ->
            // 根据SettingViewModel的值更新AutoSpeechView的状态
            binding.autoSpeechView.setDefaultEnabled(enabled)

            // 处理状态变化
            handleAutoSpeechStateChanged(enabled)
        }

        // 自动语音开关状态改变回调
        binding.autoSpeechView.onAutoSpeechStateChanged = { isEnabled ->
            // 更新SettingViewModel中的状态
            val settingViewModel = SettingViewModel.getSettingViewModel()!!
            // Writes the new value to SettingViewModel. If that updates autoSpeechEnabledLiveData,
            // the observer above applies setDefaultEnabled and handleAutoSpeechStateChanged, so
            // the status text follows the stored setting.
            settingViewModel.setAutoSpeechEnabled(isEnabled)


            // 显示自定义toast
            showCustomAutoSpeechToast(isEnabled)
        }


        // Tapping the card opens AddFriendActivity, the same screen the invite list item opens.
        binding.cardView.setOnClickListener {
            AddFriendActivity.start(requireContext())
        }

        // 初始化添加菜单弹窗
        initAddMenuPopup()

        // 初始化RecyclerView
        initRecyclerView()
    }

    /**
     * 显示自定义的自动播放开关状态toast
     */
    private fun showCustomAutoSpeechToast(isEnabled: Boolean) {
        // Any failure while inflating or filling the custom layout drops to the catch block, which
        // shows a plain text toast instead.
        try {
            val inflater = LayoutInflater.from(requireContext())
            // Inflated with a null parent because the view goes to ToastUtil rather than into this
            // fragment's hierarchy.
            val toastView: View = inflater.inflate(R.layout.toast_auto_speech, null)

            val ivIcon = toastView.findViewById<android.widget.ImageView>(R.id.iv_icon)!!
            val tvTitle = toastView.findViewById<TextView>(R.id.tv_title)!!
            val tvContent = toastView.findViewById<TextView>(R.id.tv_content)!!

            // 设置图标
            val iconRes = if (isEnabled) R.drawable.main_ic_auto_play_on else R.drawable.main_ic_auto_play_off
            ivIcon.setImageResource(iconRes)

            // 设置标题和内容
            if (isEnabled) {
                tvTitle.text = "开启自动播放"
                tvContent.text = "自动播放接收到的语音消息"
            } else {
                tvTitle.text = "关闭自动播放"
                // The disabled text is padded with full-width spaces on both sides; the fallback
                // toast text in the catch block has no padding.
                tvContent.text = "　语音消息不会自动播放　"
            }

            // 使用自定义视图显示Toast
            ToastUtil.showWithCustomView(toastView, 0, 17, 0, 0)
        } catch (e: Exception) {
            // 如果自定义toast失败，回退到系统toast
            ToastUtil.show(if (isEnabled) "开启自动播放" else "语音消息不会自动播放")
        }
    }

    /**
     * 加载用户数据
     */
    private fun loadUserData() {
        // 加载昵称
        UserManager.imUserName?.let { nickname ->
            if (nickname.isNotEmpty()) {
                // A null or empty nickname leaves whatever text tvName already shows.
                binding.tvName.text = nickname
            }
        }
        // 加载头像
        val portraitUri = UserManager.headImg
        // Only a non-empty headImg is loaded as a URL; null or empty falls back to a bundled
        // drawable.
        if (portraitUri != null && portraitUri.isNotEmpty()) {
            binding.avatarView.loadUrl(portraitUri)
        } else {
            binding.avatarView.loadResource(R.drawable.default_private_head)
        }
    }

    /**
     * 设置点击事件
     */
    private fun setupClickListeners() {

        // 添加按钮点击

        binding.ivAdd.setOnClickListener {
            // 显示添加菜单弹窗
            showAddMenu()
        }
    }

    /**
     * 初始化添加菜单弹窗
     */
    private fun initAddMenuPopup() {
        // One popup is made per view. onDestroyView destroys it and sets the field to null, so the
        // safe calls on addMenuPopup then do nothing.
        addMenuPopup = AddMenuPopupWindow(requireContext())
        addMenuPopup?.onMenuItemClickListener = { menuType ->
            handleMenuItemClick(menuType)
        }
    }

    /**
     * 显示添加菜单
     */
    private fun showAddMenu() {

        // The popup is anchored to the add button it was opened from.
        addMenuPopup?.show(binding.ivAdd)

    }

    /**
     * 初始化RecyclerView
     */
    private fun initRecyclerView() {
        // Special rows open AddFriendActivity. Other rows ask TalkService to turn to that row's id
        // and stored conversationType; nothing happens when getTalkService returns null.
        recentSpeechAdapter = RecentSpeechAdapter(
            onItemClick = { item ->
                if (item.isSpecialItem) {
                    // 特殊项点击，进入添加好友界面
                    AddFriendActivity.start(requireContext())
                } else {
                    // 设置当前会话
                    TalkService.getTalkService()?.turn(item.id, item.conversationType, true)
                }
            },
            onItemLongClick = { item ->
                handleRecentSpeechItemLongClick(item)
            }
        )

        binding.recyclerView.apply {
            layoutManager = LinearLayoutManager(context)
            adapter = recentSpeechAdapter

        }

        // 观察会话列表变化
        var isFirst = false;
        // Rebuilds the list on every conversation emission. Example: conversations A, B, C, and
        // CurrentSpeechManager holds B with the same type. Then currentSpeech2 becomes B's item,
        // the adapter gets [invite, A, C], and the card is shown. If no conversation matches, the
        // card hides and every conversation goes to the list.
        MyConversationListViewModel.getInstance()!!.mConversationListLiveData.observe(viewLifecycleOwner) { conversations ->
            // 创建特殊项（邀请好友）
            val latestMsgCount = MyConversationListViewModel.getInstance()!!.addFriendMsgCountLiveData.value ?: 0
            // The pending request count defaults to 0 when the LiveData has no value yet.
            // createSpecialItems receives it but builds the same single invite item either way.
            val specialItems = createSpecialItems(latestMsgCount)


            // 合并普通会话项和特殊项
            val newList = mutableListOf<RecentSpeechItem>()
            newList.addAll(specialItems)

            // 1. 获取最新的 CurrentSpeech 来比对 ID
            val latestCurrentSpeech = CurrentSpeechManager.currentSpeech
            // Cleared before matching so that a current conversation missing from this emission
            // hides the card instead of showing stale data.
            currentSpeech2 = null // 重置

            // 2. 遍历会话列表
            conversations.orEmpty().filterNotNull().forEach { conversation ->
                val item = RongConversationManager.convertToRecentSpeechItem(conversation.mCore)
                // Conversations that the converter maps to null are left out of both the card and
                // the list.
                if (item == null) return@forEach

                // 比对是否为当前会话
                if (item.id == latestCurrentSpeech?.id &&
                    item.conversationType == latestCurrentSpeech?.conversationType) {
                    // 更新当前会话的 UI 数据
                    currentSpeech2 = item
                } else {
                    // 非当前会话，添加到普通列表
                    newList.add(item)
                }
            }

            // 获取好友列表，同步在线状态和免打扰状态
            val friendList : List<FriendPageUserInfo> = MyConversationListViewModel.getInstance()!!.friendLiveData.value!!
            // Requires friendLiveData to hold a value before the first conversation emission,
            // because of the !! above. Ids are compared as strings, so userId is turned into a
            // String for each check.
            friendList.forEach { user ->
                newList.forEach { item->
                    if (item.id == user.userId.toString()) {
                        item.deviceLine = user.deviceLine
                        item.disturbFlag = user.disturbFlag
                    }
                    // This check runs once per pair of friend and list item, so a matching
                    // friend's flags are written to currentSpeech2 repeatedly with the same
                    // values.
                    if (currentSpeech2 != null && currentSpeech2!!.id == user.userId.toString()) {
                        currentSpeech2!!.deviceLine = user.deviceLine
                        currentSpeech2!!.disturbFlag = user.disturbFlag
                    }

                }
            }

            // 使用之前保存的 CurrentSpeech 引用来检查是否需要更新UI
            if (currentSpeech2 != null) {
                if (!isFirst) {
                    isFirst = true
                }
                // 更新 CurrentSpeech 显示
                updateCurrentSpeechUI(currentSpeech2)
            }

            // The card's visibility depends only on whether a matching current conversation was
            // found in this emission.
            binding.llCurrentSpeech.visibility = if (currentSpeech2 == null) View.GONE else View.VISIBLE

            // The adapter receives the invite item first, followed by every conversation that is
            // not the current one.
            recentSpeechAdapter.addData(newList)

            // An itemCount of 1 or less means the adapter holds at most the invite row. With the
            // card also hidden, the empty layout is shown and the description text is hidden.
            if (binding.llCurrentSpeech.visibility != View.VISIBLE && recentSpeechAdapter.itemCount <= 1) {
                binding.layoutEmpty.visibility = View.VISIBLE
                binding.tvDesc.visibility = View.GONE
            } else {
                binding.layoutEmpty.visibility = View.GONE
                binding.tvDesc.visibility = View.VISIBLE
            }
        }
        // 监听申请列表数量变化
        MyConversationListViewModel.getInstance()!!.addFriendMsgCountLiveData.observe(viewLifecycleOwner) { messageCount ->

            // 更新特殊项的未读消息数量和地址信息
            for (i in 0 .. recentSpeechAdapter.list.size-1) {
                // Rows are changed in place. For example, a count of 3 gives the text "3个好友申请待处理",
                // and a count of 0 gives "没有新的通知".
                val item = recentSpeechAdapter.list[i]
                // Only a row with id "new_message" is updated; every other row is left as it is.
                when (item.id) {
                    "new_message" -> {
                        item.messageCount = messageCount
                        item.address = if (messageCount > 0) {
                            "${messageCount}个好友申请待处理"
                        } else {
                            "没有新的通知"
                        }
                    }
                }
            }
            // A full refresh is used because rows were mutated in place without tracking their
            // positions.
            recentSpeechAdapter.notifyDataSetChanged()
        }

        // 监听好友状态变化，同步在线状态和免打扰状态
        MyConversationListViewModel.getInstance()!!.friendLiveData.observe(viewLifecycleOwner) { userList ->
            if(userList.isNotEmpty()){
                // Copies deviceLine and disturbFlag from every friend whose userId string equals a
                // row's id. An empty list skips all copying but still reaches the refresh below.
                for(i in 0.. recentSpeechAdapter.list.size -1){
                    val item = recentSpeechAdapter.list[i]
                    userList.forEach{
                        if (item.id == it.userId.toString()) {
                            item.deviceLine = it.deviceLine
                            item.disturbFlag = it.disturbFlag
                        }
                    }
                }


                    // updateCurrentSpeechUI runs on every pass of this loop whenever
                    // currentSpeech2 is set, even when ids differ. With n friends, the card is
                    // redrawn n times.
                    for (j in 0 .. userList.size -1){
                        val friendItem2 = userList[j]

                        currentSpeech2?.apply {
                            if(this.id == friendItem2.userId.toString()){
                                this.deviceLine = friendItem2.deviceLine
                                this.disturbFlag = friendItem2.disturbFlag
                            }
                            updateCurrentSpeechUI(currentSpeech2)
                        }
                    }


            }

            // Runs after every friend emission, including empty ones, so the rows redraw whenever
            // friend data changes.
            recentSpeechAdapter.notifyDataSetChanged()

        }
    }

    /**
     * 处理菜单项点击
     */
    private fun handleMenuItemClick(menuType: AddMenuPopupWindow.MenuType) {
        // Each menu type starts one activity with the fragment's context. Types not listed fall
        // into the empty else branch and do nothing.
        when (menuType) {
            AddMenuPopupWindow.MenuType.START_GROUP_CHAT -> {
                // 跳转到创建聊天界面
                ContactSelectionActivity.start(requireContext())
            }
            AddMenuPopupWindow.MenuType.ADD_FRIEND -> {
                // 跳转到添加朋友界面
                AddFriendActivity.start(requireContext())
            }
            AddMenuPopupWindow.MenuType.SCAN -> {
                // 跳转到扫码界面
                QRScanActivity.startForResult(requireContext())
            }

            AddMenuPopupWindow.MenuType.CONNECT_DEVICE -> {
                // 跳转到添加设备界面
                AddDeviceActivity.start(requireContext())
            }

            AddMenuPopupWindow.MenuType.CODE ->{
                // 跳转到二维码
                QRCodeActivity.start(requireContext())
            }
            else -> {
            }
        }
    }

    /**
     * 创建特殊项（邀请好友）
     */
    private fun createSpecialItems(pendingFriendRequests: Int): List<RecentSpeechItem> {
        // Returns a one-item list holding the invite entry. isSpecialItem true routes its click to
        // AddFriendActivity and blocks deletion on long press. If building it throws, an empty
        // list is returned and the list has no invite row.
        return try {

            listOf<RecentSpeechItem>( RecentSpeechItem(
                    id = "invite_friends",
                    name = "邀请朋友们一起使用",
                    avatarUrl = "icon_item_inviate",
                    address = "分享给更多朋友体验",
                updateTime = 0,
                isOnline = false,
                status = "",
                statusColor = "#999999",
                hasNewMessage = false,
                messageCount = 0,
                isSpecialItem = true,
                conversationType = Conversation.ConversationType.SYSTEM
            ))

        } catch (e: Exception) {
            // 静默处理异常
            emptyList<RecentSpeechItem>()
        }
    }

    /**
     * 处理特殊项点击
     */
    private fun handleSpecialItemClick(item: RecentSpeechItem) {
        // Maps special row ids to screens: "new_message" opens the message list and
        // "invite_friends" opens add-friend. Any other id shows a placeholder toast.
        when (item.id) {
            "new_message" -> {
                // 进入消息列表页面
                MessageListActivity.start(requireContext())
            }

            "invite_friends" -> {
                // 邀请好友逻辑
                AddFriendActivity.start(requireContext())
            }
            else -> {
                ToastUtil.show( "功能开发中...")
            }
        }
    }

    /**
     * 设置当前会话长按监听
     */
    private fun setupCurrentSpeechLongClickListener() {
        // Tapping the avatar opens the user's own profile screen.
        binding.avatarView.setOnClickListener {
            // 点击头像，打开个人资料界面
            UserProfileActivity.start(requireContext())
        }
        // 添加长按监听
        try {
            val currentSpeechView = binding.root.findViewById<View>(R.id.ll_current_speech)
            // The long press checks CurrentSpeechManager rather than currentSpeech2, so the dialog
            // depends on the manager's state. Returning true consumes the event, so the click
            // listener does not also fire.
            currentSpeechView?.setOnLongClickListener {
                // 检查是否有CurrentSpeech
                if (CurrentSpeechManager.hasCurrentSpeech()) {
                    showDeleteCurrentSpeechDialog()
                } else {
                    ToastUtil.show( "当前无讲话内容")
                }
                true // 消费事件
            }
        } catch (e: Exception) {
        }
    }

    /**
     * 设置当前会话点击监听
     */
    private fun setupCurrentConversationClickListener() {
        try {
            val currentSpeechView = binding.root.findViewById<View>(R.id.ll_current_speech)
            // Uses CurrentSpeechManager.currentSpeech and derives the type from isGroup: GROUP
            // when true, PRIVATE otherwise. List rows instead pass the conversationType they
            // store.
            currentSpeechView?.setOnClickListener {
                val currentSpeech = CurrentSpeechManager.currentSpeech
                if (currentSpeech != null) {
                    // 切换到当前会话
                    TalkService.getTalkService()?.turn(
                        currentSpeech.id,
                        if (currentSpeech.isGroup) Conversation.ConversationType.GROUP else Conversation.ConversationType.PRIVATE,
                        true
                    )
                }
            }
        } catch (e: Exception) {
        }
    }

    /**
     * 处理最近语音项长按事件
     */
    private fun handleRecentSpeechItemLongClick(item: RecentSpeechItem) {

        // 特殊项不允许删除
        if (item.isSpecialItem) {
            // Special rows return here, so the invite entry can never be offered for deletion.
            return
        }

        // 显示删除确认弹窗
        showDeleteRecentSpeechDialog(item)
    }

    /**
     * 显示删除最近语音项确认弹窗
     */
    private fun showDeleteRecentSpeechDialog(item: RecentSpeechItem) {
        try {

            // Looks up the display name for the row's id. A null result or an empty name gives the
            // generic message without a name.
            val userInfo = RongUserInfoManager.getInstance().getUserInfo(item.id)
            val name = userInfo?.name ?: ""

            val message = if (name.isNotEmpty()) {
                "确定要删除与\"$name\"的会话吗？\n删除后将清除所有聊天记录。"
            } else {
                "确定要删除会话吗？\n删除后将清除所有聊天记录。"
            }


            // If the fragment has no context, no dialog is built.
            context?.let{
                val dialog = AlertDialog.Builder(it)
                    .setTitle("删除会话")
                    .setMessage(message)
                    .setPositiveButton("删除") { dialogInterface, _ ->
                        // 删除指定会话：从ViewModel中删除

                        MyConversationListViewModel.getInstance()!!.removeConversation(item.conversationType, item.id)

                    }
                    .setNegativeButton("取消", null)
                    .create()

                // Button colours are set in the show listener because AlertDialog.getButton
                // returns the buttons only once the dialog has been shown.
                dialog.setOnShowListener { dialogInterface ->
                    val positiveButton = dialog.getButton(AlertDialog.BUTTON_POSITIVE)
                    positiveButton?.setTextColor(ContextCompat.getColor(requireContext(), android.R.color.black))

                    val negativeButton = dialog.getButton(AlertDialog.BUTTON_NEGATIVE)
                    negativeButton?.setTextColor(ContextCompat.getColor(requireContext(), android.R.color.black))

                }
                // showAndSetWidth is the app's extension that shows the dialog and sets its width.
                dialog.showAndSetWidth()
            }

        } catch (e: Exception) {
            // Any exception thrown while preparing or showing the dialog ends in a short failure
            // toast.
            ToastUtil.show("操作失败")
        }
    }

    /**
     * 显示删除CurrentSpeech确认弹窗
     */
    private fun showDeleteCurrentSpeechDialog() {
        // Checks currentSpeech again because it may have been cleared between the long press and
        // this call.
        try {
            val currentSpeech = CurrentSpeechManager.currentSpeech
            if (currentSpeech == null) {
                ToastUtil.show( "当前无讲话内容")
                return
            }
            context?.let{
                val dialog = AlertDialog.Builder(it)
                    .setTitle("删除当前讲话")
                    .setMessage("确定要删除当前讲话吗？")
                    .setPositiveButton("删除",DialogInterface.OnClickListener { dialogInterface, i ->
                        // 删除当前会话
                        CurrentSpeechManager.deleteCurrentSpeech()
                    })
                    .setNegativeButton("取消", null)
                    .create()

                // Same button colouring as the conversation delete dialog, applied once the
                // buttons exist.
                dialog.setOnShowListener { dialogInterface ->
                    val positiveButton = dialog.getButton(AlertDialog.BUTTON_POSITIVE)
                    positiveButton?.setTextColor(ContextCompat.getColor(requireContext(), android.R.color.black))

                    val negativeButton = dialog.getButton(AlertDialog.BUTTON_NEGATIVE)
                    negativeButton?.setTextColor(ContextCompat.getColor(requireContext(), android.R.color.black))

                }
                // The positive button calls CurrentSpeechManager.deleteCurrentSpeech; it does not
                // touch currentSpeech2 or the list directly.
                dialog.showAndSetWidth()
            }

        } catch (e: Exception) {
            // Any exception thrown while building or showing the dialog shows the same failure
            // toast.
            ToastUtil.show("操作失败")
        }
    }

    /**
     * 更新当前会话UI - 直接赋值方式更新所有信息
     * @param currentSpeech 当前会话对象，可以为null用于隐藏显示
     */
    private fun updateCurrentSpeechUI(currentSpeech: RecentSpeechItem?) {
        // The whole update sits in one try, so an exception skips all steps after it with no
        // message. A null argument hides the card.
        try {
            if (currentSpeech != null) {

                // These views take only the id and conversation type and resolve the name and
                // portrait themselves.
                binding.nameView.setUserId(currentSpeech.id, currentSpeech.conversationType)
                binding.headView.setUserId(currentSpeech.id, currentSpeech.conversationType)

                // 消息计数
                binding.root.findViewById<MessageCountView>(R.id.tv_message_count)?.setMessageCount(currentSpeech.messageCount)

                currentSpeech.messageCount
                currentSpeech.hasNewMessage

                // 地址信息
                val tv_current_address = binding.root.findViewById<TextView>(R.id.tv_current_address)
                tv_current_address?.text = currentSpeech.address

                // 时间戳
                val tv_current_timestamp = binding.root.findViewById<TextView>(R.id.tv_current_timestamp)
                // updateTime is formatted with RongDateUtils for the conversation-list style in
                // the root view's context.
                tv_current_timestamp?.text = RongDateUtils.getConversationListFormatDate(currentSpeech.updateTime, binding.root.context)


                // 在线状态
                val iv_online = binding.iv1
                // Only deviceLine equal to 1 shows the online marker, and only disturbFlag equal
                // to 0 shows llStatus; any other value hides them.
                iv_online.visibility = if (currentSpeech.deviceLine == 1) View.VISIBLE else View.GONE
                val ll_status = binding.llStatus
                ll_status.visibility = if (currentSpeech.disturbFlag == 0) View.VISIBLE else View.GONE

                // 状态信息
                val tv_current_status = binding.root.findViewById<TextView>(R.id.tv_current_status)
                tv_current_status?.text = currentSpeech.status

                // 设置状态颜色
                val circleView = binding.root.findViewById<CircleView>(R.id.circle_view)
                // Color.parseColor accepts values such as "#999999". An unparsable value such as
                // "abc" throws, and the catch block then paints the circle the default "#4ac163".
                if (circleView != null) {
                    // 尝试从RecentSpeechItem获取状态颜色，如果没有则使用默认颜色
                    try {

                            // 使用RecentSpeechItem中的颜色
                            val colorInt = android.graphics.Color.parseColor(currentSpeech.statusColor)
                            circleView.setCircleColor(colorInt)
                            StringBuilder("设置状态颜色: ").append(currentSpeech.statusColor)


                    } catch (e: Exception) {
                        currentSpeech.statusColor
                        // 使用默认颜色
                        val colorInt = android.graphics.Color.parseColor("#4ac163")
                        circleView.setCircleColor(colorInt)
                    }
                }

                // 显示当前会话UI
                val currentSpeechView = binding.root.findViewById<View>(R.id.ll_current_speech)
                // The card is shown here as well as in the conversation observer, so calls from
                // the friend observer also make it visible.
                currentSpeechView?.visibility = View.VISIBLE

            } else {
                // 隐藏当前会话UI
                val currentSpeechView = binding.root.findViewById<View>(R.id.ll_current_speech)
                // Reached only when updateCurrentSpeechUI is called with null.
                currentSpeechView?.visibility = View.GONE
            }
        } catch (e: Exception) {
        }
    }

    /**
     * Runs on every resume, so profile edits and device changes made on other screens appear when
     * the user returns.
     */
    override fun onResume() {
        super.onResume()
        // 更新用户数据
        loadUserData()

        // Sets the Bluetooth row from the current connectedBle value before the observer delivers
        // anything.
        binding.liBle.visibility = if (BleDeviceViewModel.getInstance()?.getConnectedBle() != null){
            View.VISIBLE
        }else{
            View.GONE
        }

        // The row is visible whenever a device object exists. The text and icon then depend on
        // isConnected, so a known but disconnected device shows "设备掉线啦".
        BleDeviceViewModel.getInstance()?.connectedBleLiveData?.removeObservers(viewLifecycleOwner)
        BleDeviceViewModel.getInstance()?.connectedBleLiveData?.observe(viewLifecycleOwner) {
            binding.liBle.visibility = if (BleDeviceViewModel.getInstance()?.getConnectedBle() != null){
                View.VISIBLE
            }else{
                View.GONE
            }
            if (it != null && it.isConnected) {
                binding.tvConnect.text = "设备已连接"
                binding.ivBle.setImageResource(R.drawable.main_ic_ble_on)
            } else {
                binding.ivBle.setImageResource(R.drawable.main_ic_ble_off)
                binding.tvConnect.text = "设备掉线啦"
            }
        }
    }

    /**
     * 处理自动播放状态变化
     */
    private fun handleAutoSpeechStateChanged(enabled: Boolean) {
        // Remote audio playback follows doNotDisturb, not the enabled argument. Example: enabled
        // true while doNotDisturb is true turns playback off, yet the status still reads "在线".
        // Errors from the view model or VolcRtcManager are ignored.
        try {
            val settingViewModel = SettingViewModel.getSettingViewModel()!!
            if (!settingViewModel.doNotDisturb()) {
                // 开启远端音频播放
                VolcRtcManager.setRemoteAudioPlaybackEnabled(true)
            } else {
                // 设置RTC不加载音频
                VolcRtcManager.setRemoteAudioPlaybackEnabled(false)
            }
        } catch (e: Exception) {
        }


        // 更新CircleView颜色
        if (enabled) {
            // The enabled argument only drives the circle colour and the status text below.
            binding.circleView.setCircleColor(ContextCompat.getColor(requireContext(), R.color.main_status_online))
            binding.tvStatus.text = "在线"
        } else {
            binding.circleView.setCircleColor(ContextCompat.getColor(requireContext(), R.color.main_status_muted))
            binding.tvStatus.text = "静音"
        }

        val currentState =  binding.autoSpeechView.currentState
        val isEnabled =  binding.autoSpeechView.isEnabled()
        val isDisabled =  binding.autoSpeechView.isDisabled
    }

    /**
     * Destroys the popup and calls RtcRoomManager.cleanup whenever the view is torn down. Any
     * exception from the cleanup is ignored.
     */
    override fun onDestroyView() {
        super.onDestroyView()

        // 清理弹窗
        addMenuPopup?.destroy()
        addMenuPopup = null

        // 清理RTC资源
        try {
            RtcRoomManager.cleanup()
        } catch (e: Exception) {
        }
    }

    companion object {
        private const val TAG = "SpeechFragment"
    }
}
