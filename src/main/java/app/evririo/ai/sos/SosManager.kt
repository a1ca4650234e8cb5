/*
 * Tracks whether the whole app process is in the background and uses that to choose how incoming
 * SOS prompts appear. init registers a process lifecycle observer that clears the flag and calls
 * TalkService.getTalkService on start and resume, and sets the flag on stop. init must run first,
 * or the show methods always see the app as foregrounded. Both show methods return at once when
 * SOS is disabled, then continue on the main thread. With overlay permission while backgrounded
 * they show an OverlayWindow; otherwise they use an in-app dialog or activity.
 */
package app.evririo.ai.sos

import android.app.Application
import android.content.Intent
import android.view.LayoutInflater

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner

import app.evririo.ai.R
import app.evririo.ai.activity.ReceiveSosActivity
import app.evririo.ai.app.App
import app.evririo.ai.app.TalkService
import app.evririo.ai.obfuscated.NotificationPermissionChecker
import app.evririo.ai.obfuscated.OverlayWindow
import app.evririo.ai.obfuscated.SosDialogBinding
import app.evririo.ai.utils.ActivityManager
import app.evririo.ai.utils.AppSettingUtil

import kotlinx.coroutines.DelicateCoroutinesApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

import me.jessyan.autosize.utils.AutoSizeUtils

object SosManager {
    /**
     * Written only by the lifecycle observer; it stays false until init runs and onStop fires.
     */
    var isBackgrounded: Boolean = false
    fun init() {
        ProcessLifecycleOwner.get().lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onStart(owner: LifecycleOwner) {
                isBackgrounded = false
                // Runs on every start and resume; its return value is ignored.
                TalkService.getTalkService()
            }

            override fun onResume(owner: LifecycleOwner) {
                super.onResume(owner)
                isBackgrounded = false
                TalkService.getTalkService()
            }

            override fun onStop(owner: LifecycleOwner) {
                super.onStop(owner)
                isBackgrounded = true
            }
        })
    }

    @OptIn(DelicateCoroutinesApi::class)
    fun showSosConfirmDialog(senderUserId: String) {
        if (!AppSettingUtil.sosEnable) {
            return
        }
        // The work runs on the main dispatcher because it inflates views and shows windows or
        // dialogs.
        GlobalScope.launch(Dispatchers.Main) {
            val app = App.context!!
            // In the background an overlay window is used, otherwise a dialog on the current activity
            if (NotificationPermissionChecker.systemAlertWindowPermission().isGranted(app, true) && isBackgrounded) {
                val application = App.context!! as Application
                val binding: SosDialogBinding = SosDialogBinding.bind(LayoutInflater.from(application).inflate(R.layout.sos_dialog, null, false))
                binding.tvName.setUserId(senderUserId)
                binding.head.setUserId(senderUserId)
                val window = OverlayWindow(application)
                // Confirm here only closes the overlay; unlike the dialog path, it sends no
                // sosConfirm fragment result.
                binding.btnConfirm.setOnClickListener { window.dismiss() }
                window.setContent(binding.root)
                // A fixed 277 by 240 dp card, converted to pixels for the overlay.
                window.setSize(AutoSizeUtils.dp2px(application, 277f), AutoSizeUtils.dp2px(application, 240f))
                window.show()
            } else {
                val topActivity = ActivityManager.getCurrentActivity()
                // With no current activity the prompt is dropped silently.
                if (topActivity != null) {
                    val dialog = SosReceiveConfirmDialog.newInstance(senderUserId)
                    // The current activity must be a FragmentActivity, or this cast throws.
                    dialog.show((topActivity as FragmentActivity).supportFragmentManager, "sos_receive_confirm_dialog")
                }
            }
        }
    }

    @OptIn(DelicateCoroutinesApi::class)
    fun showSosDialog(senderUserId: String, time: Long, text: String?) {
        if (!AppSettingUtil.sosEnable) {
            return
        }
        GlobalScope.launch(Dispatchers.Main) {
            val app = App.context!!
            if (NotificationPermissionChecker.systemAlertWindowPermission().isGranted(app, true) && isBackgrounded) {
                val application = App.context!! as Application
                val view = ReceiveSosView(application)
                view.setData(senderUserId, time, text)
                val window = OverlayWindow(application)
                view.setWindow(window)
                window.setContent(view)
                window.setSize(-1, -1)
                window.show()
                // Empty listener keeps the overlay view clickable
                view.setOnClickListener { }
            } else {
                val intent = Intent(App.context!!, ReceiveSosActivity::class.java)
                intent.putExtra("time", time)
                intent.putExtra("text", text)
                intent.putExtra("senderUserId", senderUserId)
                // NEW_TASK is required because the application context, not an activity, starts
                // the activity.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                App.context!!.startActivity(intent)
            }
        }
    }
}
