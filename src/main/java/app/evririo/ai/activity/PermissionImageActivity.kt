package app.evririo.ai.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.provider.Settings
import android.view.View
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import app.evririo.ai.adapter.ImageListAdapter
import app.evririo.ai.app.BaseActivity
import app.evririo.ai.model.PermissionBean
import app.evririo.ai.model.permissionList
import app.evririo.ai.obfuscated.ActivityPermissionImageBinding
import app.evririo.ai.obfuscated.Permission
import app.evririo.ai.obfuscated.PermissionImageClickListener
import app.evririo.ai.obfuscated.PermissionRequest

/**
 * 权限图文教程：按 PermissionBean.img 逐张展示设置步骤，底部按钮去开启；授予后自动关闭。
 */
class PermissionImageActivity : BaseActivity<ActivityPermissionImageBinding>() {

    companion object {
        fun start(context: Context, position: Int) {
            context.startActivity(Intent(context, PermissionImageActivity::class.java).putExtra("position", position))
        }

        @JvmStatic
        fun closeOnClick(activity: PermissionImageActivity, view: View?) = activity.finish()

        @JvmStatic
        fun openVideoTutorial(activity: PermissionImageActivity, view: View?) = PermissionVideoActivity.start(activity, activity.position)

        @JvmStatic
        fun onActionClick(activity: PermissionImageActivity, view: View?) = activity.openPermission()
    }

    private var position = 0
    private lateinit var permissionBean: PermissionBean

    override fun initViewBinding() = ActivityPermissionImageBinding.inflate(layoutInflater)

    override fun onCreate(savedInstanceState: Bundle?) {
        position = intent.getIntExtra("position", 0)
        permissionBean = permissionList[position]
        super.onCreate(savedInstanceState)
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { _, insets ->
            binding.statusBarView.layoutParams.height = insets.getInsets(WindowInsetsCompat.Type.systemBars()).top
            insets
        }
        binding.close.setOnClickListener(PermissionImageClickListener(this, 0))
        binding.title.text = permissionBean.title
        binding.videoTutorial.visibility = if (permissionBean.video.isEmpty()) View.GONE else View.VISIBLE
        binding.videoTutorial.setOnClickListener(PermissionImageClickListener(this, 1))
        binding.btnOpen.visibility = if (permissionBean.showButton) View.VISIBLE else View.GONE
        binding.btnOpen.setOnClickListener(PermissionImageClickListener(this, 2))
        val adapter = ImageListAdapter(this)
        adapter.setData(permissionBean.img)
        binding.recyclerView.adapter = adapter
    }

    override fun onResume() {
        super.onResume()
        val permission = permissionBean.permission
        if (permission is Permission && permission.isGranted(this, true)) {
            finish()
        }
    }

    private fun openPermission() {
        val permission = permissionBean.permission
        if (permission is Permission) {
            PermissionRequest(this).addPermission(permission)
                .request { granted, denied -> handlePermissionResult(granted, denied) }
            return
        }
        // 耗电管理等没有对应权限的项：打开省电设置，不支持时打开系统设置
        try {
            startActivity(Intent(Settings.ACTION_BATTERY_SAVER_SETTINGS))
        } catch (e: Exception) {
            startActivity(Intent(Settings.ACTION_SETTINGS))
        }
    }

    private fun handlePermissionResult(granted: List<Permission>, denied: List<Permission>) {
        if (granted.isNotEmpty()) {
            finish()
        } else if (PermissionRequest.isPermanentlyDenied(this, denied)) {
            PermissionRequest.openSettings(this, denied)
        }
    }
}
