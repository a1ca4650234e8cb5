/*
 * Builds the about screen by inflating its layout into the binding by hand, sizing a status-bar
 * placeholder to the system bar inset, and wiring the back, version, user-agreement and privacy
 * rows. initViewBinding must succeed before onCreate reads binding, and the insets listener is
 * installed before setContentView, so it is already in place when the view is attached.
 */
package app.evririo.ai.activity

import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.viewbinding.ViewBindings
import app.evririo.ai.R
import app.evririo.ai.app.BaseActivity
import app.evririo.ai.obfuscated.ActivityAboutBinding
import com.base.tools.ToastUtil

/** 关于页面：版本信息、协议、隐私政策入口。 */
class AboutActivity : BaseActivity<ActivityAboutBinding>() {

    override fun initViewBinding(): ActivityAboutBinding {
        // Inflated with no parent, so the root gets its layout params only when setContentView
        // attaches it.
        val view = layoutInflater.inflate(R.layout.activity_about, null, false)
        // Each step stores the id it is about to look up, so when a lookup returns null the nested
        // ifs fall through with missingId naming the first absent view; e.g. if every view up to
        // the version row exists but the version text does not, the version text's id is what
        // reaches the throw.
        var missingId = R.id.back_button
        val btnBack = ViewBindings.findChildViewById<FrameLayout>(view, missingId)
        if (btnBack != null) {
            missingId = R.id.btn_privacy
            val btnPrivacy = ViewBindings.findChildViewById<LinearLayout>(view, missingId)
            if (btnPrivacy != null) {
                missingId = R.id.btn_user_agreement
                val btnUserAgreement = ViewBindings.findChildViewById<LinearLayout>(view, missingId)
                if (btnUserAgreement != null) {
                    missingId = R.id.btn_version
                    val btnVersion = ViewBindings.findChildViewById<LinearLayout>(view, missingId)
                    if (btnVersion != null) {
                        missingId = R.id.tv_version
                        val tvVersion = ViewBindings.findChildViewById<TextView>(view, missingId)
                        if (tvVersion != null) {
                            missingId = R.id.status_bar
                            val statusBar = ViewBindings.findChildViewById<View>(view, missingId)
                            if (statusBar != null) {
                                return ActivityAboutBinding(
                                    view as LinearLayout, btnBack, btnPrivacy, btnUserAgreement,
                                    btnVersion, tvVersion, statusBar
                                )
                            }
                        }
                    }
                }
            }
        }
        // Turns the failing id into its resource name so the exception message is readable.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { _, insets ->
            val sb = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            // The placeholder's height follows the top inset; the insets are returned unconsumed
            // so children still receive them.
            binding.statusBar.layoutParams.height = sb.top
            insets
        }
        setContentView(binding.root)

        binding.btnBack.setOnClickListener { finish() }
        // The version text is set here as fixed text.
        binding.tvVersion.text = "版本 V1.0.0"

        binding.btnPrivacy.setOnClickListener {
            openPrivacyPolicy()
        }
        binding.btnUserAgreement.setOnClickListener {
            openUserAgreement()
        }

        binding.btnVersion.setOnClickListener {
            // Shows the same message on every tap; no update check is made.
            ToastUtil.showMessage("已是最新版本")
        }
    }

    /**
     * Both link openers pass a fixed page address and a localized title from string resources to
     * WebViewActivity.startWebViewActivity.
     */
    private fun openUserAgreement() {
        val url = "https://site.example/use1.html"
        val title = getString(R.string.register_user_agreement)
        WebViewActivity.startWebViewActivity(this, url, title)
    }

    private fun openPrivacyPolicy() {
        val url = "https://site.example/yinsi.html"
        val title = getString(R.string.mine_privacy_reade)
        WebViewActivity.startWebViewActivity(this, url, title)
    }
}
