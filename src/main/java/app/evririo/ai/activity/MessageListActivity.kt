/*
 * Shows friend applications that were sent and received, loads them page by page from
 * RongCoreClient, and lets the user accept or reject each one. onCreate builds the adapter, and
 * each onResume starts a full reload; paged results collect in friendApplications and reach the
 * adapter as a copy, posted on the main thread. An accept first succeeds in the SDK, then calls
 * FriendApi.addFriend, then sends a welcome message and reloads. fetchGeneration is shared by all
 * fetch callbacks, so that only the newest reload chain may change the list.
 */
package app.evririo.ai.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.graphics.Insets
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.evririo.ai.R
import app.evririo.ai.adapter.FriendApplicationAdapter
import app.evririo.ai.api.FriendApi
import app.evririo.ai.app.BaseActivity
import app.evririo.ai.model.AddFriendResponse
import app.evririo.ai.network.NetworkCallback
import app.evririo.ai.obfuscated.ActivityMessageListBinding
import app.evririo.ai.utils.RongCloudMessageManager
import app.evririo.ai.utils.ToastUtil
import io.rong.imlib.IRongCoreCallback
import io.rong.imlib.IRongCoreEnum
import io.rong.imlib.RongCoreClient
import io.rong.imlib.model.FriendApplicationInfo
import io.rong.imlib.model.FriendApplicationStatus
import io.rong.imlib.model.FriendApplicationType
import io.rong.imlib.model.PagingQueryOption
import io.rong.imlib.model.PagingQueryResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class MessageListActivity : BaseActivity<ActivityMessageListBinding>() {
    
    @Suppress("FunctionName")
    companion object {

        /**
         * 启动MessageList页面
         */
        fun start(context: Context) {
            context.startActivity(Intent(context, MessageListActivity::class.java))
        }

    }

    /**
     * Assigned in setupRecyclerView during onCreate. onResume runs after onCreate, so updateUI and
     * showEmptyState find it set.
     */
    private lateinit var friendApplicationAdapter: FriendApplicationAdapter
    /**
     * Holds the results of the current reload chain across pages. It is emptied both when a
     * refresh starts and when its first page arrives.
     */
    private val friendApplications = mutableListOf<FriendApplicationInfo>()
    /**
     * Goes up each time a first-page fetch starts. Example: reload A captures 1, then reload B
     * starts and captures 2 before A's page returns; A's callback sees 1 != 2 and stops without
     * adding rows or asking for more pages.
     */
    @Volatile
    private var fetchGeneration = 0
    
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // 状态栏占位视图的高度设为系统栏高度
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { v, insets ->
            val systemBars: Insets = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            binding.statusBarView.layoutParams.height = systemBars.top
            insets
        }
        setContentView(binding.root)

        // 初始化UI
        initViews()
        setupRecyclerView()

    }
    
    /**
     * Reloads on every return to the screen, so changes made elsewhere, for example in
     * AddFriendActivity, show up here.
     */
    override fun onResume() {
        super.onResume()
        // 每次回到页面时刷新数据
        refreshFriendApplications()
    }
    

    /**
     * 初始化视图
     */
    private fun initViews() {
        binding.backLayout.setOnClickListener { finish() }
        binding.addFriendText.setOnClickListener { AddFriendActivity.start(this) }
    }
    
    /**
     * 设置RecyclerView
     */
    private fun setupRecyclerView() {
        // The agree and reject callbacks get the tapped FriendApplicationInfo. The talk action is
        // passed as a prebuilt block.
        friendApplicationAdapter = FriendApplicationAdapter(
            context = baseContext,
            onTalkClick = MessageListActivitySetupRecyclerViewClosure,
            onAgreeClick = { handleAgreeClick(it) },
            onRejectClick = { handleRejectClick(it) }
        )

        binding.recyclerView.apply {
            layoutManager = LinearLayoutManager(this@MessageListActivity)
            adapter = friendApplicationAdapter
        }
    }

    /**
     * The SDK accept must succeed before the server call runs, so a failed SDK accept never
     * reaches FriendApi. The failure toast goes through Dispatchers.Main, so it runs on the main
     * thread whatever thread the SDK callback uses.
     */
    private fun handleAgreeClick(friendApplication: FriendApplicationInfo) {
        RongCoreClient.getInstance().acceptFriendApplication(
            friendApplication.userId,
            object : IRongCoreCallback.OperationCallback() {
                override fun onSuccess() {
                    callAddFriendApi(friendApplication)
                }

                override fun onError(e: IRongCoreEnum.CoreErrorCode) {
                    lifecycleScope.launch(Dispatchers.Main) {
                        ToastUtil.showLong("接受好友申请失败")
                    }
                }
            }
        )
    }

    /**
     * Success and failure each run their own block on the main thread. This method leaves the list
     * unchanged.
     */
    private fun handleRejectClick(friendApplication: FriendApplicationInfo) {
        RongCoreClient.getInstance().refuseFriendApplication(
            friendApplication.userId,
            object : IRongCoreCallback.OperationCallback() {
                override fun onSuccess() {
                    lifecycleScope.launch(
                        Dispatchers.Main,
                        block = MessageListActivityHandleRejectClickOnSuccessClosure1x1(
                            friendApplication,
                            this@MessageListActivity
                        )
                    )
                }

                override fun onError(e: IRongCoreEnum.CoreErrorCode) {
                    lifecycleScope.launch(
                        Dispatchers.Main,
                        block = MessageListActivityHandleRejectClickOnErrorClosure1x1()
                    )
                }
            }
        )
    }

    /**
     * Starts at the first page without clearing the list. That first page, once it arrives,
     * replaces the list anyway.
     */
    private fun loadFriendApplications() {
        getFriendApplications("")
    }
    
    /**
     * 刷新好友申请列表
     */
    fun refreshFriendApplications() {
        // Clearing here empties the list at once. The adapter only shows this on the next updateUI
        // or showEmptyState.
        friendApplications.clear()// 清空现有数据
        getFriendApplications("")
    }

    /**
     * 获取好友申请
     */
    fun getFriendApplications(pageToken: String) {
        // An empty token marks a new reload and starts a new generation. Continuation pages keep
        // the generation of the chain they belong to.
        if (pageToken.isEmpty()) fetchGeneration++
        val generation = fetchGeneration
        // Asks for up to 100 entries per page, starting at the given token.
        val pagingQueryOption = PagingQueryOption().apply {
            count = 100
            this.pageToken = pageToken
            order = false
        }

        // Both directions and all three statuses are requested, so handled applications stay
        // listed next to pending ones.
        val types = arrayOf(
            FriendApplicationType.Sent,    // 发送的申请
            FriendApplicationType.Received  // 接收的申请
        )

        // 状态列表：获取所有好友申请（包括待处理、已接受、已拒绝）
        val status = arrayOf(
            FriendApplicationStatus.UnHandled,   // 待处理
            FriendApplicationStatus.Accepted,    // 已接受
            FriendApplicationStatus.Refused      // 已拒绝
        )
        
        RongCoreClient.getInstance().getFriendApplications(
            pagingQueryOption,
            types,
            status,
            object : IRongCoreCallback.PageResultCallback<FriendApplicationInfo?>() {
                override fun onSuccess(pageResult: PagingQueryResult<FriendApplicationInfo?>) {
                    // Drops pages from a superseded reload, and with them any further page
                    // requests for that chain.
                    if (generation != fetchGeneration) return
                    pageResult.data?.filterNotNull()?.let { newApplications ->
                        // 第一页替换旧数据：连续两次刷新（如先同意再拒绝）不会重复列出
                        if (pageToken.isEmpty()) friendApplications.clear()
                        friendApplications.addAll(newApplications)
                    }
                    // A non-empty token fetches the next page with the same generation. For
                    // example, 250 entries with a token after each full page take three calls
                    // (100, 100, 50), and updateUI runs after the last one.
                    if (!TextUtils.isEmpty(pageResult.pageToken)) {
                        getFriendApplications(pageResult.pageToken)
                    } else {
                        // 所有数据获取完成，更新UI
                        updateUI()
                    }
                }
                
                // A failure on any page shows an empty list, even if earlier pages of the chain
                // loaded.
                override fun onError(e: IRongCoreEnum.CoreErrorCode) {
                    ToastUtil.showLong("获取好友申请失败")
                    showEmptyState()
                }
            }
        )
    }
    
    /**
     * 更新UI
     */
    private fun updateUI() {
        // toList hands the adapter a snapshot. A later clear of friendApplications therefore
        // cannot change rows that are already displayed.
        lifecycleScope.launch(Dispatchers.Main) {
            if (friendApplications.isEmpty()) {
                showEmptyState()
            } else {
                friendApplicationAdapter.setData(friendApplications.toList())
            }
        }
    }
    
    /**
     * 显示空状态
     */
    private fun showEmptyState() {
        lifecycleScope.launch(Dispatchers.Main) {
            friendApplicationAdapter.setData(emptyList())
        }
    }


    /**
     * Inflates the layout with no parent and looks up four required children in order. id tracks
     * the lookup in progress, so the exception names the first view that is missing.
     */
    override fun initViewBinding(): ActivityMessageListBinding {
        val view = layoutInflater.inflate(R.layout.activity_message_list, null, false)
        var id = R.id.back_button
        val backLayout = ViewBindings.findChildViewById<FrameLayout>(view, R.id.back_button)
        if (backLayout != null) {
            id = R.id.rv_messages
            val recyclerView = ViewBindings.findChildViewById<RecyclerView>(view, R.id.rv_messages)
            if (recyclerView != null) {
                id = R.id.add_friend_text
                val addFriendText = ViewBindings.findChildViewById<TextView>(view, R.id.add_friend_text)
                if (addFriendText != null) {
                    id = R.id.status_bar
                    val statusBarView = ViewBindings.findChildViewById<View>(view, R.id.status_bar)
                    if (statusBarView != null) {
                        // The root must be a LinearLayout, or this cast throws.
                        return ActivityMessageListBinding(
                            statusBarView,
                            backLayout,
                            view as LinearLayout,
                            addFriendText,
                            recyclerView
                        )
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }
    
    /**
     * 调用添加好友API
     */
    private fun callAddFriendApi(friendApplication: FriendApplicationInfo) {
        // addFriendType is passed as the fixed value 1. The result is handled on the main thread
        // because it touches toasts and the list.
        FriendApi.addFriend(friendApplication.userId, addFriendType = 1, callback = object : NetworkCallback<AddFriendResponse> {
            override fun onSuccess(data: AddFriendResponse) {
                lifecycleScope.launch(Dispatchers.Main) {
                    // The server can answer without a network error and still reject the request.
                    // In that case data.errorMsg explains why, and no welcome message or reload
                    // happens.
                    if (data.isSuccess) {
                        // Only a confirmed server success sends the welcome message and reloads.
                        // The reload then shows the application as accepted.
                        ToastUtil.showLong("已接受 ${friendApplication.name} 的好友申请")
                        // 发送欢迎消息
                        sendWelcomeMessage(friendApplication)
                        // 刷新列表
                        refreshFriendApplications()
                    }else{
                        ToastUtil.showLong("接受好友申请失败: ${data.errorMsg}")
                    }
                }
            }
            
            // Network failures report the message from the callback. The SDK acceptance done
            // earlier is left as it is.
            override fun onError(code: Int, message: String, throwable: Throwable?) {
                lifecycleScope.launch(Dispatchers.Main) {
                    ToastUtil.showLong("接受好友申请失败: $message")
                }
            }
        })
    }

    /**
     * 发送欢迎消息
     */
    fun sendWelcomeMessage(friendApplication: FriendApplicationInfo) {
        // 发送欢迎消息
        val welcomeMessage = "你好！我们现在是好友了，很高兴认识你！"
        
        // Sends the fixed welcome text as a private message to the applicant. The success and
        // failure blocks run on the main thread.
        RongCloudMessageManager.sendPrivateMessage(
            content = welcomeMessage,
            targetUserId = friendApplication.userId,
            onSuccess = {
                lifecycleScope.launch(
                    Dispatchers.Main,
                    block = MessageListActivitySendWelcomeMessageClosure1x1(friendApplication)
                )
            },
            onError = {
                lifecycleScope.launch(
                    Dispatchers.Main,
                    block = MessageListActivitySendWelcomeMessageClosure2x1()
                )
            }
        )
    }
    
}
