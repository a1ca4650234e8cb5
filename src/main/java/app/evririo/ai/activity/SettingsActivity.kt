/*
 * Shows the settings screen as a RecyclerView list built from SettingsItem.createSettingsData and
 * displayed through SettingsAdapter. onCreate inflates the layout, wires the back button, creates
 * the adapter with an item-click callback and a logout callback, and then submits the list. Item
 * clicks are routed by their string id in handleItemClick, and the logout and account-cancellation
 * actions each open a confirmation dialog first.
 */
package app.evririo.ai.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager

import app.evririo.ai.adapter.SettingsAdapter
import app.evririo.ai.model.SettingsItem
import app.evririo.ai.obfuscated.ActivitySettingsBinding
import app.evririo.ai.utils.ToastUtil

class SettingsActivity : AppCompatActivity() {
    
    /**
     * Assigned in onCreate before any other method reads it.
     */
    private lateinit var binding: ActivitySettingsBinding
    private lateinit var settingsAdapter: SettingsAdapter
    
    companion object {
        fun start(context: Context) {
            val intent = Intent(context, SettingsActivity::class.java)
            context.startActivity(intent)
        }
    }
    
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        
        binding = ActivitySettingsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        
        initViews()
        setupRecyclerView()
        loadData()
    }
    
    private fun initViews() {
        // 返回按钮点击事件
        binding.ivBack.setOnClickListener {
            finish()
        }
    }
    
    private fun setupRecyclerView() {
        // The first lambda receives every item click and the second runs when the adapter's logout
        // action is used.
        settingsAdapter = SettingsAdapter(
            { item -> handleItemClick(item) },
            { showLogoutDialog() }
        )
        
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.recyclerView.adapter = settingsAdapter
    }
    
    private fun loadData() {
        val settingsItems = SettingsItem.createSettingsData()
        settingsAdapter.submitList(settingsItems)
    }
    
    
    private fun handleItemClick(item: SettingsItem) {
        // Matches on the item's string id; only "cancel_account" has an action here, and any id
        // not listed falls through with no effect.
        when (item.id) {
            "user_agreement" -> {
            }
            "privacy_update" -> {
            }
            "about_evririo" -> {
            }
            "sensitive_resources" -> {
            }
            "cancel_account" -> {
                showCancelAccountDialog()
            }
        }
    }
    
    private fun showLogoutDialog() {
        // Only the positive button continues to handleLogout; the negative button dismisses the
        // dialog.
        AlertDialog.Builder(this)
            .setTitle("退出登录")
            .setMessage("确定要退出登录吗？")
            .setPositiveButton("确定") { _, _ ->
                handleLogout()
            }
            .setNegativeButton("取消", null)
            .show()
    }
    
    private fun showCancelAccountDialog() {
        AlertDialog.Builder(this)
            .setTitle("注销账号")
            .setMessage("确定要注销账号吗？注销后将无法恢复所有数据。")
            .setPositiveButton("确定") { _, _ ->
            }
            .setNegativeButton("取消", null)
            .show()
    }
    
    private fun handleLogout() {
        // Shows a long toast and closes only this screen.
        ToastUtil.showLong("退出登录成功")
        finish()
    }
}
