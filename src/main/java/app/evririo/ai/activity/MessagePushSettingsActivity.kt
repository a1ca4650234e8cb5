/*
 * Shows a settings screen whose switches show and save flags held in AppSettingUtil. onCreate
 * sizes a status bar placeholder to the top inset. It then calls initViews, which disables the
 * three notification switches, wires every switch and row, and starts a notification permission
 * request. The three SOS switches are loaded and editable at once. The notification switches stay
 * disabled until the request reports a grant; their stored values are then loaded and they are
 * enabled. Tapping a notification row toggles its switch only when the permission checker passes.
 */
package app.evririo.ai.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle

import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat

import app.evririo.ai.app.BaseActivity
import app.evririo.ai.obfuscated.MessagePushSettingsBinding
import app.evririo.ai.obfuscated.NotificationPermissionChecker
import app.evririo.ai.obfuscated.PermissionRequest
import app.evririo.ai.utils.AppSettingUtil

class MessagePushSettingsActivity : BaseActivity<MessagePushSettingsBinding>() {

    companion object {
        /**
         * Start MessagePushSettingsActivity
         */
        fun start(context: Context) {
            context.startActivity(Intent(context, MessagePushSettingsActivity::class.java))
        }
    }

    override fun initViewBinding(): MessagePushSettingsBinding = MessagePushSettingsBinding.inflate(layoutInflater)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Size the status bar placeholder to the top system bar inset
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { v, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            // Only the placeholder height changes; returning insets unconsumed lets the rest of
            // the view tree still receive them.
            binding.statusBarView.layoutParams.height = systemBars.top
            insets
        }
        // The listener is registered before the root is attached, so it is in place for the first
        // inset dispatch.
        setContentView(binding.root)
        initViews()
    }

    private fun initViews() {
        binding.backLayout.setOnClickListener { finish() }
        AppSettingUtil.vibrationEnable
        binding.notificationGroupSwitch.isEnable = false
        binding.notificationSwitch.isEnable = false
        binding.notificationPrivateSwitch.isEnable = false

        setupListeners()
        requestForNotificationPermissionResult()
    }

    private fun setupListeners() {
        // These values are loaded before the listeners below are assigned, so loading cannot run
        // the write-back lambdas.
        binding.sosSwitch.setChecked(AppSettingUtil.sosEnable, false)
        binding.vibrationSosSwitch.setChecked(AppSettingUtil.vibrationSosEnable, false)
        binding.sosSoundSwitch.setChecked(AppSettingUtil.sosSoundEnable, false)
        binding.sosSwitch.onCheckedChangeListener = { value -> AppSettingUtil.sosEnable = value }
        binding.vibrationSosSwitch.onCheckedChangeListener = { value -> AppSettingUtil.vibrationSosEnable = value }
        binding.sosSoundSwitch.onCheckedChangeListener = { value -> AppSettingUtil.sosSoundEnable = value }

        // Each row tap goes through toggle, so tapping a row changes the same state as tapping its
        // switch.
        binding.sosSoundLayout.setOnClickListener { binding.sosSoundSwitch.toggle() }
        binding.vibrationSosLayout.setOnClickListener { binding.vibrationSosSwitch.toggle() }
        binding.sosLayout.setOnClickListener { binding.sosSwitch.toggle() }

        binding.notificationGroupLayout.setOnClickListener {
            // checkPermission(this, true) gates the toggle; when it returns false, the switch
            // keeps its current state.
            if (NotificationPermissionChecker.getInstance().checkPermission(this, true)) binding.notificationGroupSwitch.toggle()
        }
        binding.notificationGroupSwitch.onCheckedChangeListener = { value -> AppSettingUtil.notificationGroupEnable = value }

        binding.notificationPrivateLayout.setOnClickListener {
            if (NotificationPermissionChecker.getInstance().checkPermission(this, true)) binding.notificationPrivateSwitch.toggle()
        }
        binding.notificationPrivateSwitch.onCheckedChangeListener = { value -> AppSettingUtil.notificationPrivateEnable = value }

        binding.notificationLayout.setOnClickListener {
            if (NotificationPermissionChecker.getInstance().checkPermission(this, true)) binding.notificationSwitch.toggle()
        }
        binding.notificationSwitch.onCheckedChangeListener = { value -> AppSettingUtil.notificationEnable = value }
    }

    private fun requestForNotificationPermissionResult() {
        val permissionRequest = PermissionRequest(this)
        permissionRequest.permission(NotificationPermissionChecker.getInstance())
        // A non-empty granted list is enough to load and enable all three notification switches;
        // the denied list is checked separately.
        permissionRequest.request { grantedList, deniedList ->
            if (grantedList.isNotEmpty()) {
                // Stored notification values are shown only here, after a grant, so without
                // permission the switches keep their unset state.
                binding.notificationGroupSwitch.setChecked(AppSettingUtil.notificationGroupEnable, false)
                binding.notificationPrivateSwitch.setChecked(AppSettingUtil.notificationPrivateEnable, false)
                binding.notificationSwitch.setChecked(AppSettingUtil.notificationEnable, false)
                binding.notificationGroupSwitch.isEnable = true
                binding.notificationSwitch.isEnable = true
                binding.notificationPrivateSwitch.isEnable = true
            }

            // Both checks run on each callback, so a result can enable the switches and also open
            // settings for the denied entries.
            if (PermissionRequest.isPermanentlyDenied(this, deniedList)) {
                PermissionRequest.openSettings(this, deniedList)
            }
        }
    }
}
