/*
 * Builds the app settings screen, with sound and vibration switches stored in AppSettingUtil, a
 * cache-size readout with a clear action, a logout confirmation, and links to related settings
 * pages. onCreate inflates the binding, sizes the status bar spacer from window insets, and then
 * runs initViews before setupListeners. That order matters because the switches are set from the
 * stored values before their change listeners exist. Cache work runs on Dispatchers.IO inside
 * lifecycleScope and hands its results back to the main thread.
 */
package app.evririo.ai.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.format.Formatter

import androidx.appcompat.app.AlertDialog
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.lifecycleScope

import app.evririo.ai.app.BaseActivity
import app.evririo.ai.app.showAndSetWidth
import app.evririo.ai.obfuscated.AppSettingsBinding
import app.evririo.ai.utils.AppSettingUtil
import app.evririo.ai.utils.ToastUtil

import io.rong.imlib.RongIMClient

import java.io.File

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class AppSettingsActivity : BaseActivity<AppSettingsBinding>() {

    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, AppSettingsActivity::class.java))
        }
    }

    override fun initViewBinding() = AppSettingsBinding.inflate(layoutInflater)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Size the status bar placeholder to the system bar inset
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { _, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            binding.statusBarView.layoutParams.height = systemBars.top
            insets
        }
        // The insets listener is registered before the root is attached, so it is in place for the
        // first insets pass.
        setContentView(binding.root)

        initViews()
        setupListeners()
    }

    private fun initViews() {
        binding.backButton.setOnClickListener { finish() }

        initSwitchStates()
        getCacheSize()
    }

    private fun initSwitchStates() {
        // These calls run before setupListeners, so loading the stored values never fires the
        // listeners that write them back.
        binding.soundSwitch.setChecked(AppSettingUtil.soundEnable, false)
        binding.vibrationSwitch.setChecked(AppSettingUtil.vibrationEnable, false)
    }

    private fun setupListeners() {
        // Tapping the whole row toggles the switch, and the switch's change listener below then
        // saves the new value, so either touch target updates the setting.
        binding.soundItem.setOnClickListener { toggleSoundSwitch() }

        binding.soundSwitch.onCheckedChangeListener = { isChecked ->
            AppSettingUtil.soundEnable = isChecked
        }

        binding.vibrationItem.setOnClickListener { toggleVibrationSwitch() }

        binding.vibrationSwitch.onCheckedChangeListener = { isChecked ->
            AppSettingUtil.vibrationEnable = isChecked
        }

        binding.clearCacheItem.setOnClickListener { clearCache() }

        binding.accountDeletionItem.setOnClickListener { openAccountDeletion() }

        binding.logoutText.setOnClickListener { showLogoutDialog() }

        binding.permissionListItem.setOnClickListener { openPermissionList() }

        binding.aboutItem.setOnClickListener { openAboutPage() }

        binding.messagePushItem.setOnClickListener { openMessagePushSettings() }

        binding.doNotDisturbItem.setOnClickListener { DoNotDisturbOrPlaceActivity.start(this) }
    }

    /**
     * Shows one toast now and a second one 2000 ms later through the root view's message queue.
     */
    private fun checkUpdate() {
        ToastUtil.show("正在检查更新...")

        postDelayed({
            ToastUtil.show("当前已是最新版本")
        }, 2000)
    }

    /**
     * Deletes both cache directories, including the directories themselves, on the IO dispatcher.
     * It shows the toast on the main thread and then recomputes the size; any exception ends the
     * coroutine without a toast or a refresh.
     */
    private fun clearCache() {
        lifecycleScope.launch(Dispatchers.IO) {
            try {
                cacheDir?.deleteRecursively()
                externalCacheDir?.deleteRecursively()
                withContext(Dispatchers.Main) {
                    ToastUtil.show("缓存清理成功")
                }
                // getCacheSize starts its own coroutine on lifecycleScope, so calling it from this
                // IO coroutine is fine.
                getCacheSize()
            } catch (e: Exception) {
                return@launch
            }
        }
    }

    /**
     * Adds the sizes of the internal and external cache directories, skipping either one if it is
     * null. If an exception occurs, the amount counted so far is kept, so the label always gets a
     * value, 0 at the least, formatted for the current locale.
     */
    private fun getCacheSize() {
        lifecycleScope.launch(Dispatchers.IO) {
            var size = 0L
            try {
                cacheDir?.let { size += getDirSize(it) }
                externalCacheDir?.let { size += getDirSize(it) }
            } catch (e: Exception) {
                e.printStackTrace()
            }

            withContext(Dispatchers.Main) {
                binding.cacheSizeText.text = Formatter.formatFileSize(this@AppSettingsActivity, size)
            }
        }
    }

    /**
     * Walks the directory tree recursively and sums the file lengths. For example, a directory
     * holding 100- and 200-byte files and a subdirectory with a 50-byte file gives 350. A null
     * listFiles result or a missing path counts as 0, and an exception at any level returns that
     * level's partial total.
     */
    private fun getDirSize(dir: File): Long {
        var total = 0L
        return try {
            when {
                dir.isFile -> dir.length()
                dir.isDirectory -> {
                    dir.listFiles()?.forEach { total += getDirSize(it) }
                    total
                }
                else -> total
            }
        } catch (e: Exception) {
            e.printStackTrace()
            total
        }
    }

    private fun toggleSoundSwitch() {
        binding.soundSwitch.toggle()
    }

    private fun toggleVibrationSwitch() {
        binding.vibrationSwitch.toggle()
    }

    private fun openMessagePushSettings() {
        MessagePushSettingsActivity.start(this)
    }

    private fun openPermissionList() {
        PermissionListActivity.start(this)
    }

    private fun openAccountDeletion() {
        app.evririo.ai.activity.AccountDeletionActivity.start(this)
    }

    private fun openAboutPage() {
        startActivity(Intent(this, AboutActivity::class.java))
    }

    private fun showLogoutDialog() {
        val dialog = AlertDialog.Builder(this)
            .setTitle("退出登录")
            .setMessage("确定要退出当前账号吗？")
            .setPositiveButton("确定") { _, _ -> performLogout() }
            .setNegativeButton("取消") { di, _ -> di.dismiss() }
            .create()

        // The dialog's buttons exist only once it is shown, so their colors are set in the show
        // listener.
        dialog.setOnShowListener {
            dialog.getButton(AlertDialog.BUTTON_POSITIVE)?.setTextColor(
                androidx.core.content.ContextCompat.getColor(this, android.R.color.black)
            )
            dialog.getButton(AlertDialog.BUTTON_NEGATIVE)?.setTextColor(
                androidx.core.content.ContextCompat.getColor(this, android.R.color.black)
            )
        }
        dialog.showAndSetWidth()
    }

    /**
     * Shows a toast and then logs out of RongIMClient 1000 ms later, posting through logoutText's
     * handler.
     */
    private fun performLogout() {
        ToastUtil.show("正在退出登录...")

        binding.logoutText.postDelayed({
            RongIMClient.getInstance().logout()
        }, 1000)
    }

    /**
     * Runs the action on the main thread after the delay, using the root view's handler.
     */
    private fun postDelayed(action: () -> Unit, delayMillis: Long) {
        binding.root.postDelayed({ action() }, delayMillis)
    }
}
