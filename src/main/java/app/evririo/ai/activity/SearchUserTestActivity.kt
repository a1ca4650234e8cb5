/*
 * Shows a fixed list of sample SearchUser entries and exercises the add-friend dialog against
 * them. onCreate wires the insets and buttons, then creates the RecyclerView adapter, and only
 * afterwards feeds it the sample list. Tapping a row's add action opens AddFriendDialog. Its
 * confirm callback either reports that the user is already a friend or simulates a request that
 * finishes after a delay, with toast messages at each step.
 */
package app.evririo.ai.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.recyclerview.widget.LinearLayoutManager
import app.evririo.ai.adapter.SearchUserTestAdapter
import app.evririo.ai.app.BaseActivity
import app.evririo.ai.dialog.AddFriendDialog
import app.evririo.ai.model.SearchUser
import app.evririo.ai.obfuscated.SearchUserTestBinding
import app.evririo.ai.utils.ToastUtil

/**
 * SearchUser 模型测试页面
 */
class SearchUserTestActivity : BaseActivity<SearchUserTestBinding>() {
    
    private lateinit var searchUserTestAdapter: SearchUserTestAdapter
    /**
     * Built once when the activity instance is created, so every onCreate submits this same list
     * object.
     */
    private val testUsers = SearchUser.createTestUsers()
    
    override fun initViewBinding(): SearchUserTestBinding {
        return SearchUserTestBinding.inflate(layoutInflater)
    }
    
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        
        // 处理edge-to-edge适配
        ViewCompat.setOnApplyWindowInsetsListener(binding.rootLayout) { v, windowInsets ->
            val systemBars = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars())
            // 只需要为statusBarSpacer设置高度，让它给内容留出顶部空间
            binding.statusBarSpacer.layoutParams.height = systemBars.top
            // The insets are returned unconsumed so child views still receive them; only the top
            // system-bar inset is used, as the spacer height.
            windowInsets
        }
        
        initViews()
        // setupRecyclerView must run before loadTestData: the adapter is lateinit, and submitting
        // to it before it is assigned throws UninitializedPropertyAccessException.
        setupRecyclerView()
        loadTestData()
    }
    
    /**
     * 初始化视图
     */
    private fun initViews() {
        binding.searchButton.setOnClickListener {
            // 跳转到搜索用户页面
            SearchUserActivity.start(this)
        }
        binding.closeButton.setOnClickListener {
            finish()
        }
    }
    
    /**
     * 设置RecyclerView
     */
    private fun setupRecyclerView() {
        // The lambda receives the SearchUser of the tapped row and opens the dialog for that user.
        searchUserTestAdapter = SearchUserTestAdapter { user ->
            // 点击添加按钮时显示AddFriendDialog
            showAddFriendDialog(user)
        }
        binding.recyclerView.apply {
            layoutManager = LinearLayoutManager(this@SearchUserTestActivity)
            adapter = searchUserTestAdapter
        }
    }
    
    /**
     * 加载测试数据
     */
    private fun loadTestData() {
        searchUserTestAdapter.submitList(testUsers)
    }
    
    /**
     * 显示添加好友弹窗
     */
    private fun showAddFriendDialog(user: SearchUser) {
        // Both listeners are chained on the builder returned by create before show is called, so
        // they are in place when the dialog appears.
        val dialog = AddFriendDialog.create(this, user)
            .setOnAddFriendClickListener { clickedUser ->
                // 处理添加好友按钮点击事件
                handleAddFriend(clickedUser)
            }
            .setOnCloseClickListener {
                // 处理关闭按钮点击事件
                ToastUtil.show("对话框已关闭")
            }
        
        dialog.show()
    }
    
    /**
     * 处理添加好友逻辑
     */
    private fun handleAddFriend(user: SearchUser) {
        // 模拟发送好友请求的逻辑
        if (user.isFriend) {
            ToastUtil.show("${user.getDisplayName()} 已经是你的好友")
        } else {
            // Non-friends get two toasts: one now and one 1500 ms later, posted to the root view's
            // message queue and followed by updateUserStatus.
            ToastUtil.show("正在发送好友请求给 ${user.getDisplayName()}")
            
            // 模拟网络请求延迟，然后更新状态
            binding.rootLayout.postDelayed({
                ToastUtil.show("好友请求已发送给 ${user.getDisplayName()}")
                updateUserStatus(user)
            }, 1500)
        }
    }
    
    /**
     * 更新用户状态
     */
    private fun updateUserStatus(user: SearchUser) {
        ToastUtil.show("用户状态已更新")
    }
    
    companion object {
        
        /**
         * 启动搜索用户测试页面
         */
        fun start(context: Context) {
            // Starts the activity with no extras, so the screen always shows the same sample list.
            val intent = Intent(context, SearchUserTestActivity::class.java)
            context.startActivity(intent)
        }
    }
}
