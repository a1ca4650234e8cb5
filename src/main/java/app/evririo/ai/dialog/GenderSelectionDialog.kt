/*
 * Shows a gender choice dialog with male, female and cancel text buttons, built from an inflated
 * layout whose three TextViews are checked and wrapped in a binding during construction.
 * Construction sets cancelability, inflates the view, then attaches the click handlers. Each
 * handler reads autoDismiss and its listener field when tapped, so the chained setters can be
 * called in any order after create(). A tap first dismisses if autoDismiss is true, then forwards
 * to the stored listener. setOnGenderSelectedListener turns male and female taps into the
 * GENDER_MALE or GENDER_FEMALE string.
 */
package app.evririo.ai.dialog

import android.content.Context
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.viewbinding.ViewBindings
import app.evririo.ai.R
import app.evririo.ai.app.BaseActivity
import app.evririo.ai.obfuscated.GenderSelectionBinding

/**
 * 性别选择弹窗
 */
class GenderSelectionDialog(context: Context, cancelable: Boolean) : BaseDialog(context) {
    
    companion object {
        // ==================== 性别常量定义 ====================
        /** 男性性别值 */
        const val GENDER_MALE = "male"
        
        /** 女性性别值 */
        const val GENDER_FEMALE = "female"
        
        /**
         * 创建性别选择弹窗实例
         * @param context 上下文对象
         * @param cancelable 是否可取消，默认为true
         * @return GenderSelectionDialog 弹窗实例
         */
        fun create(context: Context, cancelable: Boolean = true): GenderSelectionDialog {
            // The default of true lets the dialog be cancelled unless a caller passes false.
            return GenderSelectionDialog(context, cancelable)
        }
    }
    
    // ==================== 点击事件监听器 ====================
    /** 男性点击监听器 */
    private var onMaleClickListener: View.OnClickListener? = null
    
    /** 女性点击监听器 */
    private var onFemaleClickListener: View.OnClickListener? = null
    
    /** 取消点击监听器 */
    private var onCancelClickListener: View.OnClickListener? = null
    
    /** 自动关闭标志 */
    private var autoDismiss = true
    
    // ==================== 视图绑定和控件 ====================
    /** 视图绑定对象 */
    private var binding: GenderSelectionBinding? = null
    
    /** 上下文对象 */
    private var mcontext: Context? = null
    
    init {
        setCancelable(cancelable)
        mcontext = context
        // Inflation must finish before setupClickListeners, because that method works on binding
        // and does nothing while binding is still null.
        inflateView()
        setupClickListeners()
    }
    
    /**
     * 填充视图
     */
    private fun inflateView() {
        // The context is cast to BaseActivity to use its layoutInflater, so any other context
        // fails here with a ClassCastException; the null parent leaves the root unattached until
        // setContentView.
        val view = (mcontext as BaseActivity<*>).layoutInflater.inflate(R.layout.dialog_gender_selection, null, false)
        // id is reassigned before each lookup so that the exception below names the exact missing
        // view; a layout without tv_female, for example, fails with the tv_female resource name.
        var id = R.id.tv_cancel
        val tvCancel = ViewBindings.findChildViewById<TextView>(view, id)
        if (tvCancel != null) {
            id = R.id.tv_female
            val tvFemale = ViewBindings.findChildViewById<TextView>(view, id)
            if (tvFemale != null) {
                id = R.id.tv_male
                val tvMale = ViewBindings.findChildViewById<TextView>(view, id)
                if (tvMale != null) {
                    val binding = GenderSelectionBinding(view as FrameLayout, tvCancel, tvFemale, tvMale)
                    this.binding = binding
                    setContentView(binding.root)
                    setFullScreenWidthWithBottom()
                    return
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
            // 男性点击事件
            tvMale.setOnClickListener { view ->
                if (autoDismiss) {
                    // Dismissal runs before the callback; with autoDismiss false the dialog stays
                    // open and only the listener runs.
                    dismiss()
                }
                // The listener field is read at tap time, so a listener set after construction is
                // still used, and a null one makes the tap only dismiss.
                onMaleClickListener?.onClick(view)
            }
            
            // 女性点击事件
            tvFemale.setOnClickListener { view ->
                if (autoDismiss) {
                    dismiss()
                }
                onFemaleClickListener?.onClick(view)
            }
            
            // 取消点击事件
            tvCancel.setOnClickListener { view ->
                if (autoDismiss) {
                    dismiss()
                }
                onCancelClickListener?.onClick(view)
            }
        }
    }
    
    // ==================== Builder模式方法 ====================
    /**
     * 设置取消按钮文本
     * @param text 取消按钮文本内容
     */
    fun setCancelText(text: String): GenderSelectionDialog {
        // binding is always set once construction returns, so the text setters take effect; they
        // change only the text and leave the click handlers alone.
        binding?.tvCancel?.text = text
        return this
    }
    
    /**
     * 设置女性按钮文本
     * @param text 女性按钮文本内容
     */
    fun setFemaleText(text: String): GenderSelectionDialog {
        binding?.tvFemale?.text = text
        return this
    }
    
    /**
     * 设置男性按钮文本
     * @param text 男性按钮文本内容
     */
    fun setMaleText(text: String): GenderSelectionDialog {
        binding?.tvMale?.text = text
        return this
    }
    
    /**
     * 设置取消按钮点击事件
     * @param listener 点击监听器
     */
    fun setOnCancelClickListener(listener: View.OnClickListener): GenderSelectionDialog {
        this.onCancelClickListener = listener
        return this
    }
    
    /**
     * 设置女性按钮点击事件
     * @param listener 点击监听器
     */
    fun setOnFemaleClickListener(listener: View.OnClickListener): GenderSelectionDialog {
        this.onFemaleClickListener = listener
        return this
    }
    
    /**
     * 设置男性按钮点击事件
     * @param listener 点击监听器
     */
    fun setOnMaleClickListener(listener: View.OnClickListener): GenderSelectionDialog {
        this.onMaleClickListener = listener
        return this
    }
    
    /**
     * 设置性别选择回调（便捷方法）
     * @param listener 性别选择回调函数
     */
    fun setOnGenderSelectedListener(listener: (String) -> Unit): GenderSelectionDialog {
        // Replaces any male and female listeners set earlier and ignores the clicked view, while
        // the cancel listener stays as it was. Tapping male with autoDismiss true dismisses, then
        // calls listener("male").
        setOnMaleClickListener { view ->
            listener(GENDER_MALE)
        }
        setOnFemaleClickListener { view ->
            listener(GENDER_FEMALE)
        }
        return this
    }
    
    /**
     * 设置是否自动关闭弹窗
     * @param autoDismiss 是否自动关闭
     */
    fun setAutoDismiss(autoDismiss: Boolean): GenderSelectionDialog {
        // Every click handler reads this when tapped, so it may be changed even while the dialog
        // is showing.
        this.autoDismiss = autoDismiss
        return this
    }
    
}
