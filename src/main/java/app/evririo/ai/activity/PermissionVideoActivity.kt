/*
 * Shows a looping how-to video for one entry of the permission list, chosen by the "position"
 * extra that start passes in, with a button that leads the user to grant it. onCreate fills the
 * title, the HTML description and the video from the chosen PermissionBean, and tapping the video
 * pauses or resumes it. The button sends Permission objects to requestPermission and other values
 * to system settings screens. For the battery-optimization permission on most devices, it opens
 * the first settings screen that starts. Otherwise it uses a runtime PermissionRequest. onResume
 * closes the screen once the permission reports as granted, so coming back from settings ends the
 * flow.
 */
package app.evririo.ai.activity

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.text.Html
import android.text.TextUtils
import android.view.View
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AppCompatActivity
import androidx.core.graphics.Insets
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import app.evririo.ai.R
import app.evririo.ai.model.PermissionBean
import app.evririo.ai.model.getPermissionList
import app.evririo.ai.obfuscated.ActivityPermissionVideoBinding
import app.evririo.ai.obfuscated.AppSettingsIntents
import app.evririo.ai.obfuscated.BrandInfo
import app.evririo.ai.obfuscated.NotificationPermissionChecker
import app.evririo.ai.obfuscated.Permission
import app.evririo.ai.obfuscated.PermissionRequest
import app.evririo.ai.obfuscated.RomChecker
import app.evririo.ai.obfuscated.WindowStyleHelper
import app.evririo.ai.obfuscated.ActivityStateUtil
import app.evririo.ai.utils.AutoStartManager
import kotlin.jvm.internal.Ref

class PermissionVideoActivity : AppCompatActivity() {

    /**
     * Holds the list entry this screen explains; its permission is either a Permission or a plain
     * value such as the "selfStart" string.
     */
    lateinit var permissionBean: PermissionBean
    private lateinit var binding: ActivityPermissionVideoBinding

    companion object {
        @JvmStatic
        fun start(context: Context, position: Int) = context.startActivity(
            Intent(context, PermissionVideoActivity::class.java).putExtra("position", position)
        )
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        val permissionList = getPermissionList()
        // A missing extra falls back to index 0; any other value must be a valid index into the
        // list, or get throws before the screen is built.
        permissionBean = permissionList[intent.getIntExtra("position", 0)]
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()

        binding = ActivityPermissionVideoBinding.inflate(layoutInflater)
        setContentView(binding.root)

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            WindowStyleHelper.applyWindowStyle(getWindow())
        }
        // The root view must exist in the layout, since the non-null assertion throws otherwise.
        ViewCompat.setOnApplyWindowInsetsListener(findViewById<View>(R.id.ll_root)!!) { v, insets -> applySystemBarInsets(v, insets) }

        binding.close.setOnClickListener { finishActivity() }

        binding.title.text = permissionBean.title

        binding.btnOpen.visibility = if (permissionBean.showButton) View.VISIBLE else View.GONE
        binding.btnOpen.setOnClickListener { onPermissionButtonClick() }

        binding.videoDesc.visibility =
            if (permissionBean.videoDesc.isNullOrEmpty()) View.GONE else View.VISIBLE
        binding.videoDesc.text = Html.fromHtml(permissionBean.videoDesc)

        binding.videoView.setVideoURI(Uri.parse(permissionBean.video))
        // Restarting on completion makes the video loop endlessly.
        binding.videoView.setOnCompletionListener { binding.videoView.start() }
        binding.videoView.start()

        // Tracks playback state across clicks. It starts true because playback was just started
        // above.
        val isPlaying = Ref.BooleanRef()
        isPlaying.element = true
        binding.videoView.setOnClickListener { togglePlayback(isPlaying) }
    }

    public override fun onResume() {
        super.onResume()
        val permission = permissionBean.permission
        // The type check skips non-Permission entries. For real permissions, returning from a
        // settings screen with the permission granted closes this screen.
        if (permission is Permission && permission.isGranted(getBaseContext(), true)) {
            finish()
        }
    }

    fun requestPermission(permission: Permission) {
        // The settings-intent path is taken only for the battery-optimization permission and only
        // when none of the ROM or brand checks match; all other cases fall through to the runtime
        // request below.
        if (NotificationPermissionChecker.ignoreBatteryOptimizationsPermission() == permission
            && !RomChecker.isCustomRom() && !RomChecker.isOtherCustomRom() && !TextUtils.equals(
                RomChecker.romName,
                "ColorOS"
            ) && !TextUtils.equals(BrandInfo.brand, "Google")
        ) {
            val requestIgnoreBatteryOptimizations =
                Intent(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS)
            requestIgnoreBatteryOptimizations.data =
                ActivityStateUtil.packageUri(getBaseContext())

            // The advanced power usage screen exists only on API 31 and later, so it stays null
            // and is left out of the list on older versions.
            var viewAdvancedPowerUsageDetail: Intent? = null
            if (Build.VERSION.SDK_INT >= 31) {
                viewAdvancedPowerUsageDetail =
                    Intent(Settings.ACTION_VIEW_ADVANCED_POWER_USAGE_DETAIL)
                viewAdvancedPowerUsageDetail.data =
                    ActivityStateUtil.packageUri(getBaseContext())
            }

            val ignoreBatteryOptimizationSettings =
                Intent(Settings.ACTION_IGNORE_BATTERY_OPTIMIZATION_SETTINGS)

            // The order of adds sets the priority: direct request dialog, power usage detail, the
            // general optimization list, then the app settings page.
            var list: MutableList<Intent> = ArrayList<Intent>(6)
            list.add(requestIgnoreBatteryOptimizations)
            if (viewAdvancedPowerUsageDetail != null) {
                list.add(viewAdvancedPowerUsageDetail)
            }
            list.add(ignoreBatteryOptimizationSettings)

            val appDetailsIntent = AppSettingsIntents.getManageApplicationSettingsIntent()
            list.add(appDetailsIntent)

            // Open the first settings screen that can be started.
            val intents = list.iterator()
            // Each failed start, such as a missing activity, is swallowed and the next intent is
            // tried. If every start fails, nothing is shown.
            while (intents.hasNext()) {
                val intent = intents.next()
                try {
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    this.startActivity(intent)
                    break
                } catch (e: Exception) {
                }
            }
            return
        }
        // Requests just this one permission, so a non-empty granted list in the callback means it
        // was granted.
        val ln = PermissionRequest(this)
        ln.addPermission(permission)
        ln.request { grantedList, deniedList -> handlePermissionResult(grantedList, deniedList) }
    }

    private fun handlePermissionResult(
        grantedList: List<Permission>,
        deniedList: List<Permission>
    ) {
        // finish does not return, so the permanently-denied check below still runs even after a
        // grant.
        if (grantedList.isNotEmpty()) {
            finish()
        }
        if (PermissionRequest.isPermanentlyDenied(this, deniedList)) {
            // When the user has blocked further prompts, the only remaining route is the system
            // settings page for the denied permissions.
            PermissionRequest.openSettingsPage(
                this,
                deniedList
            ) { granted, denied ->
                ignorePermissionResult(granted, denied)
            }
        }
    }

    private fun finishActivity() {
        this.finish()
    }

    private fun applySystemBarInsets(view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        val systemBars: Insets =
            insets.getInsets(WindowInsetsCompat.Type.systemBars())
        // Pads the root by the system bar sizes so content stays clear of bars drawn over it under
        // edge-to-edge.
        view.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom)
        return insets
    }

    private fun onPermissionButtonClick() {
        val permission = permissionBean.permission
        if (permission is Permission) {
            requestPermission(permission)
        } else {
            goToSystemSettings()
        }
    }

    private fun goToSystemSettings() {
        // The "selfStart" string entry gets the vendor auto-start screen. Any other non-Permission
        // value opens the general Settings app.
        if (permissionBean.permission == "selfStart") {
            AutoStartManager.openAutoStartSettings(this)
            return
        }
        this.startActivity(Intent(Settings.ACTION_SETTINGS))
    }

    private fun goToAppSettings() {
        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
        intent.data =
            Uri.fromParts(
                "package",
                getPackageName(),
                null as String?
            )
        this.startActivity(intent)
    }

    private fun ignorePermissionResult(
        grantedList: List<*>,
        deniedList: List<*>
    ) {
    }

    private fun togglePlayback(isPlaying: Ref.BooleanRef) {
        if (binding.videoView.isPlaying) {
            binding.videoView.pause()
            isPlaying.element = false
        } else {
            binding.videoView.start()
            isPlaying.element = true
        }
        // The play overlay is shown only while paused, e.g. tapping during playback pauses it and
        // reveals the icon.
        binding.play.visibility = if (isPlaying.element) View.GONE else View.VISIBLE
    }
}
