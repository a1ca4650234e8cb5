package app.evririo.ai.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.appcompat.app.AlertDialog
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.evririo.ai.adapter.SearchUserTestAdapter
import app.evririo.ai.api.FriendApi
import app.evririo.ai.app.BaseActivity
import app.evririo.ai.app.showAndSetWidth
import app.evririo.ai.dialog.AddFriendDialog
import app.evririo.ai.model.AddFriendResponse
import app.evririo.ai.model.QueryFriendResponse
import app.evririo.ai.model.SearchUser
import app.evririo.ai.network.NetworkCallback
import app.evririo.ai.obfuscated.ActivitySearchUserBinding
import app.evririo.ai.utils.ToastUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.util.concurrent.atomic.AtomicReference

/**
 * 搜索用户: finds users by account / phone / talk code (POST /friend/queryFriend), lists them, and a tap opens
 * AddFriendDialog ("添加到通讯录", or "已是好友" greyed out); adding sends POST /friend/addFriend (type 2).
 */
class SearchUserActivity : BaseActivity<ActivitySearchUserBinding>() {

    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, SearchUserActivity::class.java))
        }
    }

    private val resultAdapter = SearchUserTestAdapter { user -> showAddFriendDialog(user) }

    override fun initViewBinding(): ActivitySearchUserBinding = ActivitySearchUserBinding.inflate(layoutInflater)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { _, insets ->
            binding.statusBar.layoutParams.height = insets.getInsets(WindowInsetsCompat.Type.systemBars()).top
            insets
        }
        binding.backButton.setOnClickListener { finish() }
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.recyclerView.adapter = resultAdapter
        binding.searchButton.setOnClickListener { search() }
        binding.searchInput.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) { search(); true } else false
        }
    }

    private fun search() {
        val keyWord = binding.searchInput.text.toString().trim()
        if (keyWord.isEmpty()) {
            ToastUtil.show("请输入账号或手机号")
            return
        }
        showLoading()
        FriendApi.queryFriend(keyWord, object : NetworkCallback<QueryFriendResponse> {
            override fun onSuccess(data: QueryFriendResponse) {
                hideLoading()
                val users = if (data.isSuccess) data.data.orEmpty() else emptyList()
                showResults(users, if (data.isSuccess) "没有找到该用户" else data.errorMsg)
            }

            override fun onError(code: Int, message: String, throwable: Throwable?) {
                hideLoading()
                showResults(emptyList(), "搜索失败：$message")
            }
        })
    }

    private fun showResults(users: List<SearchUser>, emptyText: String) {
        lifecycleScope.launch(Dispatchers.Main) {
            resultAdapter.submitList(users)
            binding.emptyText.text = emptyText
            binding.emptyText.visibility = if (users.isEmpty()) View.VISIBLE else View.GONE
            if (users.size == 1) showAddFriendDialog(users[0])
        }
    }

    private fun showAddFriendDialog(user: SearchUser) {
        AddFriendDialog.create(this, user)
            .setOnAddFriendClickListener { handleAddFriend(it) }
            .show()
    }

    private fun handleAddFriend(user: SearchUser) {
        FriendApi.addFriend(user.userId.toString(), 2, object : NetworkCallback<AddFriendResponse> {
            override fun onSuccess(data: AddFriendResponse) {
                lifecycleScope.launch(Dispatchers.Main) {
                    if (!data.isSuccess) {
                        ToastUtil.show(data.errorMsg)
                        return@launch
                    }
                    val dialogRef = AtomicReference<AlertDialog>()
                    val dialog = AlertDialog.Builder(this@SearchUserActivity)
                        .setTitle("添加好友")
                        .setMessage("好友请求已发送")
                        .setPositiveButton("确定", DialogClickListener(2))
                        .create()
                    dialogRef.set(dialog)
                    dialog.setOnShowListener(DialogShowListener(dialogRef, AtomicReference(this@SearchUserActivity), 2))
                    dialog.showAndSetWidth()
                }
            }

            override fun onError(code: Int, message: String, throwable: Throwable?) {
                ToastUtil.show("添加好友失败：$message")
            }
        })
    }
}
