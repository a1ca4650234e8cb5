/*
 * Shows a dialog built from the access_audio_settings layout, with a title, two tip lines and a
 * confirm button. The constructor inflates the layout, checks that all four child views exist,
 * wraps them in a binding and sets it as the content view. After that, binding is non-null for the
 * dialog's lifetime, which the non-null assertions in the other methods rely on. Callers can then
 * fill the tips with setPrivacyMessage, set or hide the title through either setTitle overload,
 * and choose whether confirm dismisses.
 */
package app.evririo.ai.dialog

import android.content.Context
import android.graphics.Color
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBindings
import app.evririo.ai.R
import app.evririo.ai.app.BaseActivity
import app.evririo.ai.obfuscated.AccessAudioSettingsBinding
import app.evririo.ai.utils.SpanTextBuilder

/**
 * The context must be a BaseActivity, because inflateView casts it to one to get its layout
 * inflater; any other context fails with a ClassCastException during construction.
 */
class AccessAudioSettingsDialog(context: Context, cancelable: Boolean) : BaseDialog(context) {

    private var binding: AccessAudioSettingsBinding? = null
    private var autoDismiss: Boolean = true
    private var mcontext: Context? = null

    init {
        setCancelable(cancelable)
        this.mcontext = context

        inflateView()
    }

    private fun inflateView() {
        // Inflated with no parent and attachToRoot false, so the detached root is handed to
        // setContentView; the layout's root must be a LinearLayout for the cast when the binding
        // is built.
        val contentView = (mcontext as BaseActivity<*>).layoutInflater.inflate(R.layout.access_audio_settings, null, false)
        // Look up the required child views; the first missing one is reported
        var missingId = R.id.tv_speaker_tip
        val tvSpeakerTip = ViewBindings.findChildViewById<TextView>(contentView, R.id.tv_speaker_tip)
        if (tvSpeakerTip != null) {
            missingId = R.id.tv_bluetooth_tip
            val tvBluetoothTip = ViewBindings.findChildViewById<TextView>(contentView, R.id.tv_bluetooth_tip)
            if (tvBluetoothTip != null) {
                missingId = R.id.tv_title
                val tvTitle = ViewBindings.findChildViewById<TextView>(contentView, R.id.tv_title)
                if (tvTitle != null) {
                    missingId = R.id.tv_confirm
                    val tvConfirm = ViewBindings.findChildViewById<TextView>(contentView, R.id.tv_confirm)
                    if (tvConfirm != null) {
                        binding = AccessAudioSettingsBinding(
                            contentView as LinearLayout,
                            tvSpeakerTip,
                            tvBluetoothTip,
                            tvTitle,
                            tvConfirm
                        )
                        setContentView(binding!!.rootLayout)
                        setNormal50()
                        // autoDismiss is read on each click, so setAutoDismiss takes effect even
                        // after the dialog is shown; with it false the button does nothing.
                        binding!!.tvConfirm.setOnClickListener { v: View? -> if (autoDismiss) dismiss() }
                        return
                    }
                }
            }
        }
        // Reached only when a lookup failed, e.g. tv_speaker_tip and tv_bluetooth_tip found but
        // tv_title not: missingId then holds R.id.tv_title and its resource name goes into the
        // exception.
        val resourceName = contentView.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    private fun setTvTitle(resId: Int) {
        // Zero or a negative id hides the title instead of calling setText, so setTitle(0) leaves
        // tvTitle GONE.
        if (resId > 0) {
            binding!!.tvTitle.setText(resId)
            binding!!.tvTitle.visibility = View.VISIBLE
        } else {
            binding!!.tvTitle.visibility = View.GONE
        }
    }

    fun setAutoDismiss(autoDismiss: Boolean) {
        this.autoDismiss = autoDismiss
    }

    // 手机扬声器外放：
    // 可支持耳机键启麦
    // 蓝牙耳机：
    // 不支持耳机键启麦可使用官方蓝牙按键启麦
    fun setPrivacyMessage() {
        // In each builder, foregroundColor is assigned between the label append and the
        // description append, and create() is the last call on it.
        val privacyMessageBuilder = SpanTextBuilder.with(binding!!.tvSpeakerTip)
        privacyMessageBuilder.append("手机扬声器外放：")
        privacyMessageBuilder.foregroundColor = Color.BLACK
        privacyMessageBuilder.append("可支持耳机键启麦")
        privacyMessageBuilder.create()

        val bluetoothPrivacyMessageBuilder = SpanTextBuilder.with(binding!!.tvBluetoothTip)
        bluetoothPrivacyMessageBuilder.append("蓝牙耳机：")
        bluetoothPrivacyMessageBuilder.foregroundColor = Color.BLACK
        bluetoothPrivacyMessageBuilder.append("不支持耳机键启麦可使用官方蓝牙按键启麦")
        bluetoothPrivacyMessageBuilder.create()
    }

    /**
     * Both setTitle overrides write into tvTitle in the layout and do not call the superclass.
     */
    override fun setTitle(titleResId: Int) {
        setTvTitle(titleResId)
    }

    override fun setTitle(title: CharSequence?) {
        setTvTitle(title)
    }

    private fun setTvTitle(title: CharSequence?) {
        // Null and empty text both hide the title view.
        if (!title.isNullOrEmpty()) {
            binding!!.tvTitle.text = title
            binding!!.tvTitle.visibility = View.VISIBLE
        } else {
            binding!!.tvTitle.visibility = View.GONE
        }
    }
}
