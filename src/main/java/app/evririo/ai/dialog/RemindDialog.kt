/*
 * Shows a reminder dialog whose layout must hold an avatar image, a dismiss icon, a name text and
 * an OK button. All four are checked during inflation, but only the OK button is kept in the
 * binding. The constructor inflates the view and then wires the clicks, and the dismiss icon is
 * found again through the root by its id. Tapping the icon calls the close callback and then
 * dismisses when autoDismiss is set. OK only dismisses and has no callback of its own.
 */
package app.evririo.ai.dialog

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBindings
import app.evririo.ai.R
import app.evririo.ai.app.BaseActivity
import app.evririo.ai.model.SearchUser
import app.evririo.ai.obfuscated.RemindDialogBinding
import app.evririo.ai.wegiht.CustomImageView

/**
 * 提醒弹窗
 */
class RemindDialog(context: Context, cancelable: Boolean) : BaseDialog(context) {
    
    companion object {
        /**
         * 创建提醒弹窗实例
         * @param context 上下文对象
         * @param cancelable 是否可取消，默认为true
         * @return RemindDialog 弹窗实例
         */
        fun create(context: Context, cancelable: Boolean = true): RemindDialog {
            return RemindDialog(context, cancelable)
        }
    }
    
    // ==================== 数据成员 ====================
    /** 搜索用户数据 */
    private var searchUser: SearchUser? = null
    
    /** 关闭点击监听器 */
    private var onCloseClickListener: (() -> Unit)? = null
    
    /** 添加好友点击监听器 */
    private var onAddFriendClickListener: ((SearchUser) -> Unit)? = null
    
    /** 自动关闭标志 */
    private var autoDismiss = true
    
    // ==================== 视图绑定和控件 ====================
    /** 视图绑定对象 */
    private var binding: RemindDialogBinding? = null
    
    /** 上下文对象 */
    private var mcontext: Context? = null
    
    init {
        setCancelable(cancelable)
        mcontext = context
        // Inflation runs before click wiring, because the handlers are attached through binding.
        inflateView()
        setupClickListeners()
    }
    
    /**
     * 填充视图
     */
    private fun inflateView() {
        // The context is cast to BaseActivity for its inflater, so any other context throws
        // ClassCastException.
        val view = (mcontext as BaseActivity<*>).layoutInflater.inflate(R.layout.dialog_remind, null, false)
        // id tracks each lookup so that the exception names the first missing view; a layout
        // without tv_name, for example, reports tv_name.
        var id = R.id.iv_avatar
        if (ViewBindings.findChildViewById<CustomImageView>(view, id) != null) {
            id = R.id.iv_dismiss
            if (ViewBindings.findChildViewById<ImageView>(view, id) != null) {
                id = R.id.tv_name
                if (ViewBindings.findChildViewById<TextView>(view, id) != null) {
                    id = R.id.tv_ok
                    val tvOk = ViewBindings.findChildViewById<TextView>(view, id)
                    if (tvOk != null) {
                        // The binding holds only the root, which must be a LinearLayout, and tvOk,
                        // so the other checked views are reached through the root.
                        val binding = RemindDialogBinding(view as LinearLayout, tvOk)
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
     * 设置点击事件监听器
     */
    private fun setupClickListeners() {
        binding?.apply {
            // 关闭按钮点击事件
            root.findViewById<View>(R.id.iv_dismiss)?.setOnClickListener { view ->
                onCloseClickListener?.invoke()
                // Here the callback runs before dismissal. With autoDismiss false, the icon only
                // runs the callback and the OK button does nothing.
                if (this@RemindDialog.autoDismiss) dismiss()
            }
            
            // 关闭弹窗按钮点击事件
            tvOk.setOnClickListener { view ->
                if (this@RemindDialog.autoDismiss) dismiss()
            }
        }
    }
    
    // ==================== Builder模式方法 ====================
    /**
     * 设置关闭点击回调
     * @param listener 关闭回调函数
     */
    fun setOnCloseClickListener(listener: () -> Unit): RemindDialog {
        // The callback is read when the icon is tapped, so it applies even though clicks were
        // wired in the constructor.
        this.onCloseClickListener = listener
        return this
    }
    
    /**
     * 设置是否自动关闭弹窗
     * @param autoDismiss 是否自动关闭
     */
    fun setAutoDismiss(autoDismiss: Boolean): RemindDialog {
        // This value is read on every tap, so changing it affects both the icon and the OK button
        // from then on.
        this.autoDismiss = autoDismiss
        return this
    }
    
}
