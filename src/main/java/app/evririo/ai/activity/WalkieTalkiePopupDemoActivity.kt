/*
 * Shows a demo screen whose button opens a dialog of walkie-talkie actions. initViewBinding
 * inflates the layout and builds the binding from three child views, throwing if any of them is
 * absent. onCreate then sets the title and wires the two buttons. In the dialog, the first two
 * items open the contact selection or contact list screen with the walkie-talkie flag set, and the
 * third closes the dialog.
 */
package app.evririo.ai.activity

import android.content.Intent
import android.os.Bundle
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.viewbinding.ViewBindings

import app.evririo.ai.R
import app.evririo.ai.app.BaseActivity
import app.evririo.ai.obfuscated.ActivityPopupDemoBinding

/**
 * 对讲机弹窗演示Activity
 */
class WalkieTalkiePopupDemoActivity : BaseActivity<ActivityPopupDemoBinding>() {

    override fun initViewBinding(): ActivityPopupDemoBinding {
        // Inflating with a null parent leaves the root unattached, and the cast below requires
        // that root to be a LinearLayout.
        val view = layoutInflater.inflate(R.layout.activity_popup_demo, null, false)
        // Tracks the id of the view currently being looked up, for the error message
        var id = R.id.button
        // The lookups are nested, so the first missing view ends the chain; if iv_back is absent,
        // id still holds R.id.iv_back when the exception is built.
        val button = ViewBindings.findChildViewById<Button>(view, R.id.button)
        if (button != null) {
            id = R.id.iv_back
            val imageView = ViewBindings.findChildViewById<ImageView>(view, R.id.iv_back)
            if (imageView != null) {
                id = R.id.text_view
                val textView = ViewBindings.findChildViewById<TextView>(view, R.id.text_view)
                if (textView != null) {
                    return ActivityPopupDemoBinding(view as LinearLayout, button, imageView, textView)
                }
            }
        }
        // getResourceName turns the failing id into its full resource name for the message.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initViews()
        setupListeners()
    }

    private fun initViews() {
        binding.title.text = "对讲机弹窗演示"
    }

    private fun setupListeners() {
        binding.btnWalkieTalkie.setOnClickListener { showWalkieTalkiePopup() }
        binding.btnCancel.setOnClickListener { finish() }
    }

    private fun showWalkieTalkiePopup() {
        val options = arrayOf("发起群聊", "通讯录", "取消")

        // which is the index into options, so reordering that array changes which action each row
        // runs.
        AlertDialog.Builder(this)
            .setTitle("对讲机功能")
            .setItems(options) { dialog, which ->
                when (which) {
                    0 -> {
                        // 发起群聊
                        ContactSelectionActivity.start(this, fromWalkieTalkie = true)
                    }
                    1 -> {
                        // 通讯录
                        ContactListActivity.start(this, fromWalkieTalkie = true)
                    }
                    2 -> {
                        // 取消
                        dialog.dismiss()
                    }
                }
            }
            .show()
    }

    companion object {
        /**
         * Builds an explicit intent with no extras.
         */
        fun start(context: android.content.Context) {
            val intent = Intent(context, WalkieTalkiePopupDemoActivity::class.java)
            context.startActivity(intent)
        }
    }
}
