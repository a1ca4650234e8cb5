/*
 * Base for view-binding activities. onCreate builds the binding from the subclass's
 * initViewBinding, sets it as the content, turns on edge-to-edge with a white navigation bar, and
 * pads the content for system bars on every side except the top. Each instance records itself in a
 * static weak reference that getCurrentActivity reads. The loading helpers switch to the main
 * thread and do nothing once the activity is finishing or destroyed.
 */
package app.evririo.ai.app

import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.View

import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding

import app.evririo.ai.obfuscated.WindowStyleHelper
import app.evririo.ai.ui.ProgressLoading

import java.lang.ref.WeakReference

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

abstract class BaseActivity<VB : ViewBinding> : AppCompatActivity() {

    /**
     * Set in onCreate, so reading binding before onCreate has run throws.
     */
    private lateinit var _viewBinding: VB
    abstract fun initViewBinding(): VB
    val binding: VB get() = _viewBinding
    var id: String? = null
    /**
     * Created on first use by showLoading or hideLoading and bound to this activity.
     */
    private val progressLoading by lazy {
        ProgressLoading.create(this)
    }

    /**
     * 检查 Activity 是否有效（未销毁）
     */
    fun isValidActivity(): Boolean {
        return !isFinishing && !isDestroyed
    }

    /**
     * 安全地显示加载对话框
     */
    fun showLoading(){
        // Runs in lifecycleScope, so a pending call is cancelled if the activity is destroyed
        // first. The isShowing check keeps the dialog from being shown twice.
        lifecycleScope.launch(Dispatchers.Main) {
            if (progressLoading != null && !progressLoading.isShowing && isValidActivity()) {
                progressLoading.showLoading()
            }
        }
    }

    /**
     * 安全地隐藏加载对话框
     */
    fun hideLoading(){
        lifecycleScope.launch(Dispatchers.Main) {
            if (isValidActivity() && progressLoading != null && progressLoading.isShowing) {
                progressLoading.hideLoading()
            }
        }
    }

    companion object {
        
        fun getCurrentActivity(): BaseActivity<*>? {
            return currentActivity?.get()
        }
        
        /**
         * Weak, so this static field does not keep an activity alive. Each onCreate overwrites it
         * with the newest activity.
         */
        private var currentActivity: WeakReference<BaseActivity<*>>? = null
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        _viewBinding = initViewBinding()
        setContentView(_viewBinding.root)
        setTransparentStatusBar()
        ViewCompat.setOnApplyWindowInsetsListener(
            findViewById<View>(android.R.id.content)!!
        ) { view, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            // Top padding is 0 so the content draws under the transparent status bar. The left,
            // right and bottom insets keep it clear of the navigation bar.
            view.setPadding(systemBars.left, 0, systemBars.right, systemBars.bottom)
            // The insets are returned as received rather than consumed, so child views still get
            // them.
            insets
        }

        currentActivity = WeakReference(this)
    }


    /**
     * 清理当前 Activity 的引用
     */
    override fun onDestroy() {
        super.onDestroy()
        // Clears the reference only if it still points to this activity. If a newer activity has
        // already replaced it, that one stays.
        if (currentActivity?.get() == this) {
            currentActivity?.clear()
        }
    }
    /**
     * 设置导航栏为白色背景
     */
    fun setNavigationBarToWhite() {
        // On Q and above the shared window style is also applied; below Q only the color is set.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            window.navigationBarColor = Color.WHITE
            WindowStyleHelper.applyWindowStyle(window)
        } else {
            window.navigationBarColor = Color.WHITE
        }
    }

    fun setTransparentStatusBar() {
        // Called from onCreate after setContentView. On Q and above, applyWindowStyle runs here
        // and again inside setNavigationBarToWhite.
        enableEdgeToEdge()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            WindowStyleHelper.applyWindowStyle(window)
        }
        // 确保导航栏为白色背景
        setNavigationBarToWhite()
    }

}
