/*
 * Shows a general message dialog with a title, a message and left and right text buttons, all
 * taken from one inflated layout whose four TextViews are checked and bound during construction.
 * Callers then configure it through setters. These show a view when given a positive string
 * resource id or non-empty text, and hide it otherwise. Both button setters replace the view's
 * click handler with one that dismisses when autoDismiss is set and then calls the optional
 * listener. setPrivacyMessage instead fills the message with fixed consent text that carries two
 * links, each opening WebViewActivity.
 */
package app.evririo.ai.dialog

import android.content.Context
import android.text.method.LinkMovementMethod
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import androidx.viewbinding.ViewBindings
import app.evririo.ai.R
import app.evririo.ai.activity.WebViewActivity
import app.evririo.ai.app.BaseActivity
import app.evririo.ai.obfuscated.NormalDialogBinding
import app.evririo.ai.utils.SpanTextBuilder

class NormalDialog(context: Context, cancelable: Boolean) : BaseDialog(context) {
    private var binding: NormalDialogBinding? = null
    private var autoDismiss = true
    private var mcontext: Context? = null

    init {
        setCancelable(cancelable)
        mcontext = context
        inflateView()
    }

    private fun inflateView() {
        // The context is cast to BaseActivity for its inflater, so a non-activity context throws
        // ClassCastException here.
        val view = (mcontext as BaseActivity<*>).layoutInflater.inflate(R.layout.dialog_normal, null, false)
        // id follows the view being looked up, so the exception below names the first missing
        // child.
        var id = R.id.tv_left
        val tvLeft = ViewBindings.findChildViewById<TextView>(view, id)
        if (tvLeft != null) {
            id = R.id.tv_message
            val tvMessage = ViewBindings.findChildViewById<TextView>(view, id)
            if (tvMessage != null) {
                id = R.id.tv_right
                val tvRight = ViewBindings.findChildViewById<TextView>(view, id)
                if (tvRight != null) {
                    id = R.id.tv_title
                    val tvTitle = ViewBindings.findChildViewById<TextView>(view, id)
                    if (tvTitle != null) {
                        // The root is cast to LinearLayout, so the layout's top element must be
                        // one.
                        val binding = NormalDialogBinding(view as LinearLayout, tvLeft, tvMessage, tvRight, tvTitle)
                        this.binding = binding
                        setContentView(binding.root)
                        setNormal50()
                        return
                    }
                }
            }
        }
        // 缺少必需的子控件时抛出异常
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }

    /**
     * Zero or a negative id hides the title instead of loading a resource; setTitle(0), for
     * example, removes the title row.
     */
    private fun setTvTitle(titleId: Int) {
        if (titleId > 0) {
            binding!!.tvTitle.setText(titleId)
            binding!!.tvTitle.visibility = View.VISIBLE
        } else {
            binding!!.tvTitle.visibility = View.GONE
        }
    }

    /**
     * Null and empty text both hide the title, but a string holding only a space is not empty and
     * is shown.
     */
    private fun setTvTitle(title: CharSequence?) {
        if (title == null || title.isEmpty()) {
            binding!!.tvTitle.visibility = View.GONE
        } else {
            binding!!.tvTitle.text = title
            binding!!.tvTitle.visibility = View.VISIBLE
        }
    }

    /**
     * Both Dialog.setTitle overloads are redirected to the layout's title view rather than the
     * window title.
     */
    override fun setTitle(titleId: Int) {
        setTvTitle(titleId)
    }

    override fun setTitle(title: CharSequence?) {
        setTvTitle(title)
    }

    /**
     * The button handlers read this at tap time, so it may be set before or after setLeft and
     * setRight.
     */
    fun setAutoDismiss(dismiss: Boolean) {
        autoDismiss = dismiss
    }

    fun setLeft(@StringRes textId: Int) {
        // Uses color_default and no listener; a tap still dismisses while autoDismiss is true.
        setLeft(textId, R.color.color_default, null)
    }

    fun setLeft(@StringRes titleId: Int, listener: View.OnClickListener?) {
        setLeft(titleId, R.color.color_default, listener)
    }

    fun setLeft(@StringRes titleId: Int, @ColorRes colorId: Int, listener: View.OnClickListener?) {
        // A non-positive id only hides the button; the color and click handler below are still
        // applied.
        if (titleId > 0) {
            binding!!.tvLeft.setText(titleId)
            binding!!.tvLeft.visibility = View.VISIBLE
        } else {
            binding!!.tvLeft.visibility = View.GONE
        }
        binding!!.tvLeft.setTextColor(ContextCompat.getColor(context, colorId))
        // Each call installs a new handler, so only the listener from the latest setLeft call is
        // kept.
        binding!!.tvLeft.setOnClickListener {
            if (autoDismiss) dismiss()
            listener?.onClick(it)
        }
    }

    fun setRight(@StringRes textId: Int) {
        // Uses color_primary by default, so the right button differs in color from the left.
        setRight(textId, R.color.color_primary, null)
    }

    fun setRight(@StringRes textId: Int, listener: View.OnClickListener?) {
        setRight(textId, R.color.color_primary, listener)
    }

    fun setRight(@StringRes textId: Int, @ColorRes colorId: Int, listener: View.OnClickListener?) {
        if (textId > 0) {
            binding!!.tvRight.setText(textId)
            binding!!.tvRight.visibility = View.VISIBLE
        } else {
            binding!!.tvRight.visibility = View.GONE
        }
        binding!!.tvRight.setTextColor(ContextCompat.getColor(context, colorId))
        // As with the left button, a null listener still dismisses, and a repeat call replaces the
        // earlier handler.
        binding!!.tvRight.setOnClickListener {
            if (autoDismiss) dismiss()
            listener?.onClick(it)
        }
    }

    fun setMessage(strId: Int) {
        if (strId > 0) {
            binding!!.tvMessage.setText(strId)
            binding!!.tvMessage.visibility = View.VISIBLE
        } else {
            binding!!.tvMessage.visibility = View.GONE
        }
    }

    fun setNotifyPermissionMessage(str: String?) {
        // Shows the message even when str is null, leaving it visible but empty, and centers it
        // horizontally, which setMessage does not do.
        binding!!.tvMessage.visibility = View.VISIBLE
        binding!!.tvMessage.gravity = Gravity.CENTER_HORIZONTAL
        binding!!.tvMessage.text = str
    }
    
    fun setPrivacyMessage() {
        // 设置隐私政策信息
        binding!!.let {
            // All four views are made visible even if their texts were never set, so the title and
            // button setters still have to be called separately.
            it.tvMessage.visibility = View.VISIBLE
            it.tvTitle.visibility = View.VISIBLE
            it.tvLeft.visibility = View.VISIBLE
            it.tvRight.visibility = View.VISIBLE
            
            // LinkMovementMethod lets the clickable spans receive taps, and the transparent
            // highlight keeps a tapped link from gaining a colored background.
            it.tvMessage.movementMethod = LinkMovementMethod.getInstance()
            it.tvMessage.highlightColor = ContextCompat.getColor(context, android.R.color.transparent)
            
            //使用SpanTextBuilder来构建带链接的文本
            val spanBuilder = SpanTextBuilder.from(it.tvMessage)
            spanBuilder.append("感谢你信任并使用触说，当您开始使用触说时，请仔细阅读")
            spanBuilder.append("《隐私协议》")
            // The link color comes from color_link, and the WebViewActivity title comes from the
            // matching string resource.
            spanBuilder.appendLink(ContextCompat.getColor(context, R.color.color_link)) {
                WebViewActivity.startWebViewActivity(context, "https://app-site.example/yinsi.html", context.getString(R.string.privacy_policy))
            }
            spanBuilder.append("和")
            spanBuilder.append("《服务条款》")
            spanBuilder.appendLink(ContextCompat.getColor(context, R.color.color_link)) {
                WebViewActivity.startWebViewActivity(context, "https://app-site.example/use1.html", context.getString(R.string.user_agreement))
            }
            spanBuilder.append("，并确定我们对您个人信息的处理规则。我们深知个人信息对您的重要性，并会全力保您的个人信息安全可靠。")
            
            // 构建最终的文本
            spanBuilder.build()
        }
    }
    
    
}
