/*
 * Shows a group's members, minus the current user, and lets the user search, pick several and
 * remove them from the group. The member list comes in through the launching Intent into
 * allMembers. Search text narrows it into filteredMembers, which the adapter displays. Selection
 * is kept twice, as an id set the adapter uses to draw checks and as a member list that drives the
 * remove button and dialog, and every path updates both. Removal goes through a confirmation
 * dialog, then FriendApi.removeGroupMembers; on success the local lists are pruned and RESULT_OK
 * is set, but the screen stays open.
 */
package app.evririo.ai.activity

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager

import app.evririo.ai.adapter.MemberRemovalAdapter
import app.evririo.ai.api.FriendApi
import app.evririo.ai.app.BaseActivity
import app.evririo.ai.model.FriendPageUserInfo
import app.evririo.ai.model.OutFriendGroupResponse
import app.evririo.ai.network.NetworkCallback
import app.evririo.ai.obfuscated.MemberRemovalBinding
import app.evririo.ai.utils.ToastUtil
import app.evririo.ai.utils.UserManager

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * 群成员移除活动
 * 成员选择列表页面，支持搜索和多选移除成员功能
 */
class MemberRemovalActivity : BaseActivity<MemberRemovalBinding>() {

    companion object {
        private const val TAG = "MemberRemoval"
        const val EXTRA_GROUP_ID = "group_id"
        const val EXTRA_GROUP_NAME = "group_name"
        const val EXTRA_GROUP_MEMBERS = "group_members"

        /**
         * The members are copied into an ArrayList because putParcelableArrayListExtra only
         * accepts ArrayList. Callers that need the result extras should launch this Intent with a
         * result API, since start() uses plain startActivity.
         */
        fun createIntent(
            context: Context,
            groupId: String,
            groupName: String? = null,
            groupMembers: List<FriendPageUserInfo>
        ): Intent {
            return Intent(context, MemberRemovalActivity::class.java).apply {
                putExtra(EXTRA_GROUP_ID, groupId)
                putExtra(EXTRA_GROUP_NAME, groupName)
                putParcelableArrayListExtra(EXTRA_GROUP_MEMBERS, ArrayList(groupMembers))
            }
        }

        fun start(
            context: Context,
            groupId: String,
            groupName: String? = null,
            groupMembers: List<FriendPageUserInfo>
        ) {
            context.startActivity(createIntent(context, groupId, groupName, groupMembers))
        }
    }

    private lateinit var memberAdapter: MemberRemovalAdapter
    /**
     * Stays empty when the launching Intent has no group id extra.
     */
    private var groupId: String = ""
    private var groupName: String? = null
    private var allMembers = mutableListOf<FriendPageUserInfo>()
    private var filteredMembers = mutableListOf<FriendPageUserInfo>()
    private var selectedMembers = mutableListOf<FriendPageUserInfo>()
    /**
     * Members are keyed as imUserId, or userId as text when imUserId is null, throughout the
     * screen. Because the adapter gets this id set, a selection survives search changes that hide
     * the row.
     */
    private var selectedMemberIds = mutableSetOf<String>() // 追踪选中的成员ID
    private var currentUserId: String = ""

    override fun initViewBinding(): MemberRemovalBinding {
        return MemberRemovalBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // 设置窗口插入监听器
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { v, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            // Pads the top spacer by the status bar height and returns the insets unconsumed so
            // other views still receive them.
            binding.statusBarSpacer.layoutParams.height = systemBars.top
            insets
        }

        // 获取传入参数
        groupId = intent.getStringExtra(EXTRA_GROUP_ID) ?: ""
        groupName = intent.getStringExtra(EXTRA_GROUP_NAME)
        // A missing members extra yields an empty list rather than null.
        val groupMembers = intent.getParcelableArrayListExtra<FriendPageUserInfo>(EXTRA_GROUP_MEMBERS) ?: emptyList()

        // 获取当前用户ID
        currentUserId = UserManager.getCurrentUserId() ?: ""

        // The order matters: initViews creates the adapter that initData fills, and groupId and
        // currentUserId must be read before initData filters.
        initViews()
        initData(groupMembers)
        setupListeners()
    }

    /**
     * 初始化视图组件
     */
    private fun initViews() {
        // 设置标题
        binding.titleView.text = "移除群成员"

        // 设置RecyclerView
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        // Every checkbox change from a row comes back here, so the two selection collections and
        // the button stay in step.
        memberAdapter = MemberRemovalAdapter { member, isSelected ->
            onMemberSelectionChanged(member, isSelected)
        }
        binding.recyclerView.adapter = memberAdapter

        // 设置搜索框
        binding.searchEditText.hint = "搜索群成员"

        // Runs with nothing selected, so the button starts disabled and half transparent.
        updateSelectedCount()
    }

    /**
     * 初始化数据
     */
    private fun initData(groupMembers: List<FriendPageUserInfo>) {
        // 过滤掉当前用户自己
        val filteredGroupMembers = groupMembers.filter { member ->
            val memberImId = member.imUserId ?: member.userId.toString()
            // Example: a member with a null imUserId and userId 42 is compared as "42", so the
            // current user is dropped under either id form.
            memberImId != currentUserId
        }

        allMembers.clear()
        allMembers.addAll(filteredGroupMembers)

        // 初始显示所有成员（已过滤掉自己）
        filteredMembers.clear()
        filteredMembers.addAll(allMembers)

        selectedMembers.clear()
        selectedMemberIds.clear()
        // The adapter gets the filteredMembers list itself, which later filtering clears and
        // refills.
        memberAdapter.updateMembers(filteredMembers)
    }

    /**
     * 设置事件监听器
     */
    private fun setupListeners() {
        // 返回按钮
        binding.backLayout.setOnClickListener { finish() }

        // 搜索框监听
        binding.searchEditText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                // Every edit refilters from the full list, so deleting characters widens the
                // results again.
                filterMembers(s.toString())
            }
        })

        // 移除按钮点击事件
        binding.removeButton.setOnClickListener {
            removeSelectedMembers()
        }
    }

    /**
     * 过滤成员列表
     */
    private fun filterMembers(query: String) {
        filteredMembers.clear()

        if (query.isEmpty()) {
            filteredMembers.addAll(allMembers)
        } else {
            allMembers.forEach { member ->
                val nickname = member.nickName ?: member.noteName ?: member.userName ?: ""
                if (nickname.contains(query, ignoreCase = true)) {
                    filteredMembers.add(member)
                }
            }
        }

        memberAdapter.updateMembers(filteredMembers)

        // 更新选中状态
        memberAdapter.updateSelectedMembers(selectedMemberIds)
    }

    /**
     * 处理成员选择状态变化
     */
    private fun onMemberSelectionChanged(member: FriendPageUserInfo, isSelected: Boolean) {
        val memberId = member.imUserId ?: member.userId.toString()

        if (isSelected) {
            // 添加到选中集合
            selectedMemberIds.add(memberId)
            // 同时更新selectedMembers列表
            if (!selectedMembers.contains(member)) {
                selectedMembers.add(member)
            }
        } else {
            // 从选中集合移除
            selectedMemberIds.remove(memberId)
            // 同时更新selectedMembers列表
            selectedMembers.remove(member)
        }

        // 通知适配器更新选中状态
        memberAdapter.updateSelectedMembers(selectedMemberIds)
        updateSelectedCount()
    }

    /**
     * 更新选中数量显示
     */
    private fun updateSelectedCount() {
        // The count comes from selectedMembers, so it includes members hidden by the current
        // search.
        val count = selectedMembers.size
        if (count > 0) {
            binding.removeButton.text = "移除成员 ($count)"
            binding.removeButton.isEnabled = true
            binding.removeButton.alpha = 1.0f
        } else {
            binding.removeButton.text = "移除成员"
            binding.removeButton.isEnabled = false
            binding.removeButton.alpha = 0.5f
        }
    }

    /**
     * 移除选中的成员
     */
    private fun removeSelectedMembers() {
        // Only reachable with an empty selection if the button is clicked while disabled; it shows
        // a hint instead of calling the server.
        if (selectedMembers.isEmpty()) {
            Toast.makeText(this, "请选择要移除的成员", Toast.LENGTH_SHORT).show()
            return
        }

        // Ids are built in selection order with the same imUserId-or-userId rule used for
        // filtering and selection.
        val memberIds = selectedMembers.map { member ->
            member.imUserId ?: member.userId.toString()
        }

        // 显示确认对话框
        showRemoveConfirmDialog(
            memberNames = selectedMembers.joinToString(", ") { member ->
                member.nickName ?: member.noteName ?: member.userName ?: "未知用户"
            },
            targetIds = memberIds
        )
    }

    /**
     * 显示移除确认对话框
     */
    private fun showRemoveConfirmDialog(memberNames: String, targetIds: List<String>) {
        // Only the positive button sends the request; the negative button has no listener and just
        // dismisses.
        val dialog = AlertDialog.Builder(this)
            .setTitle("移除群成员")
            .setMessage("确定要将以下成员移除出群聊吗？\n\n$memberNames")
            .setPositiveButton("确定") { dialog, which ->
                performRemoveMembers(targetIds)
            }
            .setNegativeButton("取消", null)
            .create()

        // The colors are set once the dialog is shown, because getButton returns null until then.
        dialog.setOnShowListener {
            dialog.getButton(DialogInterface.BUTTON_POSITIVE)?.setTextColor(
                ContextCompat.getColor(this@MemberRemovalActivity, android.R.color.black)
            )
            dialog.getButton(DialogInterface.BUTTON_NEGATIVE)?.setTextColor(
                ContextCompat.getColor(this@MemberRemovalActivity, android.R.color.black)
            )
        }

        dialog.show()
    }

    /**
     * 执行移除群成员操作
     */
    private fun performRemoveMembers(targetIds: List<String>) {
        // This toast only announces the request; the activity's own UI is not locked while it
        // runs.
        ToastUtil.show("正在移除成员...")

        FriendApi.removeGroupMembers(
            groupId,
            targetIds,
            object : NetworkCallback<OutFriendGroupResponse> {
                override fun onSuccess(data: OutFriendGroupResponse) {
                    // The callback hops to the main thread through lifecycleScope, so a reply that
                    // arrives after the activity is destroyed is dropped.
                    lifecycleScope.launch(Dispatchers.Main) {
                        if (data.isSuccess) {
                            ToastUtil.show("移除成功")

                            // 从本地列表中移除成员
                            removeFromLocalList(targetIds)

                            // Clearing both selections disables the button, which blocks a second
                            // request for members already gone.
                            selectedMembers.clear()
                            selectedMemberIds.clear()
                            updateSelectedCount()

                            // 返回操作成功结果
                            val resultIntent = Intent().apply {
                                putExtra("operation_success", true)
                                putExtra("operation_type", "remove")
                                putExtra("removed_count", targetIds.size)
                            }
                            // The result is set but the activity is not finished; the caller gets
                            // it when the user leaves. Example: removing three members reports
                            // removed_count 3.
                            setResult(Activity.RESULT_OK, resultIntent)
                        } else {
                            // A reply the server marks as failed keeps all lists and the
                            // selection, so the user can retry.
                            val errorMsg = data.msg
                            ToastUtil.show("移除失败: $errorMsg")
                        }
                    }
                }

                override fun onError(code: Int, message: String, throwable: Throwable?) {
                    lifecycleScope.launch(Dispatchers.Main) {
                        ToastUtil.show("移除失败: $message")
                    }
                }
            }
        )
    }

    /**
     * 从本地列表中移除成员
     */
    private fun removeFromLocalList(removedMemberIds: List<String>) {
        // 从所有成员列表中移除
        allMembers.removeAll { member ->
            val memberId = member.imUserId ?: member.userId.toString()
            // The list lookup scans removedMemberIds once for each member.
            memberId in removedMemberIds
        }

        // 重新过滤显示列表
        val currentQuery = binding.searchEditText.text.toString()
        // The current search text is applied again so the visible list drops the removed members
        // without resetting the search.
        filterMembers(currentQuery)
    }
}
