/*
 * Runs the account-deletion screen, where a consent toggle gates a confirm button that opens a
 * final dialog and then calls the deletion API. initViewBinding inflates the layout and looks up
 * each required view. onCreate then sizes the status bar, attaches the content and wires the
 * listeners. It also fills the two consent texts with clickable pieces that open web pages. The
 * agreeChecked flag is the only state shared by the toggle, the button styling and the confirm
 * click. A successful server reply logs out the IM client, while a refusal or an error only shows
 * a toast.
 */
package app.evririo.ai.activity

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.viewbinding.ViewBindings

import app.evririo.ai.R
import app.evririo.ai.api.UserApi
import app.evririo.ai.app.BaseActivity
import app.evririo.ai.app.showAndSetWidth
import app.evririo.ai.model.AccountDeleteResponse
import app.evririo.ai.network.NetworkCallback
import app.evririo.ai.obfuscated.AccountDeletionBinding
import app.evririo.ai.utils.SpanTextBuilder
import app.evririo.ai.utils.ToastUtil

import io.rong.imlib.RongIMClient

class AccountDeletionActivity : BaseActivity<AccountDeletionBinding>() {

    /**
     * True only after an odd number of taps on the agree icon; it drives both the icon image and
     * the confirm button style.
     */
    private var agreeChecked = false

    companion object {
        /**
         * Launches with a plain intent and no extras, so the screen takes no input.
         */
        fun start(context: Context) {
            context.startActivity(Intent(context, AccountDeletionActivity::class.java))
        }
    }

    // Binds the layout's views; reports the first missing view by its resource name.
    override fun initViewBinding(): AccountDeletionBinding {
        val view = layoutInflater.inflate(R.layout.activity_account_deletion, null, false)
        // id always holds the last ID looked up, so when the chain stops it names the missing
        // view; for example, a null status_bar leaves id at R.id.status_bar.
        var id = R.id.back_button
        val backLayout = ViewBindings.findChildViewById<FrameLayout>(view, id)
        if (backLayout != null) {
            id = R.id.agree_icon
            val agreeIcon = ViewBindings.findChildViewById<ImageView>(view, id)
            if (agreeIcon != null) {
                id = R.id.tv_speaker_tip
                val privacyText1 = ViewBindings.findChildViewById<TextView>(view, id)
                if (privacyText1 != null) {
                    id = R.id.tv_bluetooth_tip
                    val privacyText2 = ViewBindings.findChildViewById<TextView>(view, id)
                    if (privacyText2 != null) {
                        id = R.id.confirm_button
                        val confirmButton = ViewBindings.findChildViewById<TextView>(view, id)
                        if (confirmButton != null) {
                            id = R.id.status_bar
                            val statusBarView = ViewBindings.findChildViewById<View>(view, id)
                            if (statusBarView != null) {
                                // The root is cast to LinearLayout, so the layout's top-level
                                // element must be one.
                                return AccountDeletionBinding(
                                    view as LinearLayout,
                                    backLayout,
                                    agreeIcon,
                                    privacyText1,
                                    privacyText2,
                                    confirmButton,
                                    statusBarView
                                )
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; the ID is turned into its resource name for
        // the exception message.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Sizes the status bar placeholder to the system bar height.
        ViewCompat.setOnApplyWindowInsetsListener(binding.rootView) { _, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            // Only the top inset is used, so a 24 px status bar makes the placeholder 24 px tall;
            // the side and bottom insets are not applied.
            binding.statusBarView.layoutParams.height = systemBars.top
            insets
        }
        setContentView(binding.rootView)
        initViews()
        setupListeners()
        setPrivacy1()
        setPrivacy2()
    }

    private fun initViews() {
        binding.backLayout.setOnClickListener { finish() }
        // Resetting the flag and restyling keeps the button's look in step with agreeChecked from
        // the start.
        agreeChecked = false
        updateConfirmButtonState()
    }

    private fun setupListeners() {
        binding.agreeIcon.setOnClickListener {
            // The flag is flipped first because both redraw calls read it.
            agreeChecked = !agreeChecked
            updateAgreeIcon()
            updateConfirmButtonState()
        }
        binding.confirmButton.setOnClickListener {
            // Without consent the click only shows a toast asking the user to read and agree
            // first, and no dialog opens.
            if (agreeChecked) showFinalConfirmDialog()
            else ToastUtil.show("请先阅读并同意注销须知")
        }
    }

    private fun setPrivacy1() {
        // The first agreement name links to the user agreement and the second to the privacy
        // policy, with plain text around them.
        SpanTextBuilder.with(binding.privacyText1).apply {
            append("• 本协议未尽事宜，参照")
            append(getString(R.string.service_agreement))
            foregroundColor = ContextCompat.getColor(this@AccountDeletionActivity, R.color.main_color)
            setClickSpan(ContextCompat.getColor(this@AccountDeletionActivity, R.color.color_0080FF)) {
                openUserAgreement()
            }
            append(getString(R.string.slash))
            append(getString(R.string.privacy_agreement))
            foregroundColor = ContextCompat.getColor(this@AccountDeletionActivity, R.color.main_color)
            setClickSpan(ContextCompat.getColor(this@AccountDeletionActivity, R.color.color_0080FF)) {
                openPrivacyPolicy()
            }
            append("执行。")
            create()
        }
    }

    private fun setPrivacy2() {
        SpanTextBuilder.with(binding.privacyText2).apply {
            append("我已阅读并知晓了")
            append("《触说账号注销须知》")
            foregroundColor = ContextCompat.getColor(this@AccountDeletionActivity, R.color.main_color)
            setClickSpan(ContextCompat.getColor(this@AccountDeletionActivity, R.color.color_0080FF)) {
                // Opens the deletion notice in WebViewActivity under the notice title from
                // resources.
                WebViewActivity.startWebViewActivity(
                    this@AccountDeletionActivity,
                    "https://www.yuque.com/example-user/kb/example-doc?singleDoc# 《注销申请》",
                    getString(R.string.account_deletion_notice)
                )
            }
            create()
        }
    }

    private fun openDeletionNotice() {
        ToastUtil.show("打开注销须知")
    }

    private fun openPrivacyPolicy() {
        WebViewActivity.startWebViewActivity(
            this,
            "https://app.example/yinsi.html",
            getString(R.string.privacy_policy)
        )
    }

    private fun openUserAgreement() {
        WebViewActivity.startWebViewActivity(
            this,
            "https://app.example/use1.html",
            getString(R.string.user_agreement)
        )
    }

    private fun updateAgreeIcon() {
        if (agreeChecked) binding.agreeIcon.setImageResource(R.drawable.ic_notice_checked)
        else binding.agreeIcon.setImageResource(R.drawable.ic_notice_unchecked)
    }

    private fun updateConfirmButtonState() {
        // The button stays clickable in both styles; only its background and text colour follow
        // the flag.
        if (agreeChecked) {
            binding.confirmButton.setBackgroundResource(R.drawable.bg_deletion_confirm_on)
            binding.confirmButton.setTextColor(Color.parseColor("#FFFFFF"))
        } else {
            binding.confirmButton.setBackgroundResource(R.drawable.bg_deletion_confirm_off)
            binding.confirmButton.setTextColor(Color.parseColor("#666666"))
        }
    }

    private fun showFinalConfirmDialog() {
        val dialog = AlertDialog.Builder(this)
            .setTitle("最后确认")
            .setMessage("注销后无法恢复，确定要注销账号吗？")
            .setPositiveButton("确认注销") { _, _ ->
                performAccountDeletion()
            }
            .setNegativeButton("取消") { di, _ ->
                di.dismiss()
            }
            .create()

        // Button colours are set in the show listener because getButton returns the buttons only
        // once the dialog has been shown.
        dialog.setOnShowListener {
            val positive = dialog.getButton(DialogInterface.BUTTON_POSITIVE)
            positive?.setTextColor(ContextCompat.getColor(this, android.R.color.black))
            val negative = dialog.getButton(DialogInterface.BUTTON_NEGATIVE)
            negative?.setTextColor(ContextCompat.getColor(this, android.R.color.black))
        }

        dialog.showAndSetWidth()
    }

    private fun performAccountDeletion() {
        // This toast appears before the request starts, so it shows even when the call fails at
        // once.
        ToastUtil.show("正在注销账号...")
        UserApi.deleteAccount(object : NetworkCallback<AccountDeleteResponse> {
            override fun onSuccess(data: AccountDeleteResponse) {
                // A reply can still report failure, so isSuccess decides, and in that case the
                // server's msg is shown.
                if (data.isSuccess) {
                    ToastUtil.show("账号注销成功")
                    // Success only logs out the IM client and shows a toast; this screen stays
                    // open.
                    RongIMClient.getInstance().logout()
                } else {
                    ToastUtil.show("注销失败：${data.msg}")
                }
            }

            override fun onError(code: Int, message: String, e: Throwable?) {
                // Errors show only the callback message; code and e are not used.
                ToastUtil.show("注销失败：${message}")
            }
        })
    }
}
