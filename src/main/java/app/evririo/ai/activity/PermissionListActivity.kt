package app.evririo.ai.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.provider.Settings
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import app.evririo.ai.adapter.PermissionAdapter
import app.evririo.ai.app.BaseActivity
import app.evririo.ai.model.PermissionBean
import app.evririo.ai.model.permissionList
import app.evririo.ai.obfuscated.ActivityPermissionListBinding
import app.evririo.ai.obfuscated.Permission
import app.evririo.ai.obfuscated.PermissionRequest

/**
 * 权限设置列表：逐项显示保活相关权限是否已开启（已开启/去开启），
 * 有视频教程的打开 PermissionVideoActivity，有图文教程的打开 PermissionImageActivity，其余直接申请。
 */
class PermissionListActivity : BaseActivity<ActivityPermissionListBinding>() {

    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, PermissionListActivity::class.java))
        }
    }

    private lateinit var adapter: PermissionAdapter

    override fun initViewBinding() = ActivityPermissionListBinding.inflate(layoutInflater)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { _, insets ->
            binding.statusBarView.layoutParams.height = insets.getInsets(WindowInsetsCompat.Type.systemBars()).top
            insets
        }
        binding.close.setOnClickListener { finish() }
        adapter = PermissionAdapter { position, item -> onItemClick(position, item) }
        binding.recyclerView.adapter = adapter
    }

    override fun onResume() {
        super.onResume()
        refreshStates()
    }

    /** 重新判断每项是否已开启；锁定后台无法检测，始终显示“去开启” */
    private fun refreshStates() {
        permissionList.forEach { item ->
            val permission = item.permission
            item.open = when {
                permission is Permission -> permission.isGranted(this, true)
                permission == "powerConsumptionManagement" -> adapter.powerManager.isIgnoringBatteryOptimizations(packageName)
                else -> false
            }
        }
        adapter.notifyDataSetChanged()
    }

    private fun onItemClick(position: Int, item: PermissionBean) {
        if (item.open) return
        val permission = item.permission
        when {
            item.video.isNotEmpty() -> PermissionVideoActivity.start(this, position)
            !item.img.isNullOrEmpty() -> PermissionImageActivity.start(this, position)
            permission is Permission -> PermissionRequest(this).addPermission(permission)
                .request { granted, denied -> handlePermissionResult(granted, denied) }
            else -> startActivity(Intent(Settings.ACTION_SETTINGS))
        }
    }

    private fun handlePermissionResult(granted: List<Permission>, denied: List<Permission>) {
        if (PermissionRequest.isPermanentlyDenied(this, denied)) {
            PermissionRequest.openSettings(this, denied)
        }
        refreshStates()
    }
}
