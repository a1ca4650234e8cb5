/*
 * Hosts a view-binding layout in a full-screen dialog whose content is sized and placed by a
 * DialogFragmentHelper. onCreate builds the helper with a default width, and the subclass adjusts
 * it in initDialogFragmentProperty. onCreateView reads the helper's gravity and outside-touch
 * flag. onStart stretches the window over the screen and applies the helper's width, height, dim
 * and animations. show records the FragmentManager that addListener needs, and onDestroyView
 * restores the host activity's bars before firing the dismiss callback.
 */
package app.evririo.ai.app

import android.content.Context
import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleOwner
import androidx.viewbinding.ViewBinding
import app.evririo.ai.R
import app.evririo.ai.obfuscated.ImmersionBarHolder
import app.evririo.ai.obfuscated.adjustSystemBars
import com.gyf.immersionbar.OSUtils

abstract class BaseDialogFragment<E: ViewBinding> : DialogFragment() {

    /**
     * Assigned from initViewBinding in onCreateView; reading it earlier throws.
     */
    lateinit var binding: E
    private lateinit var view: View
    /**
     * Set only by show; addListener checks that it is initialized before using it.
     */
    lateinit var manager: FragmentManager
    private lateinit var dialogFragmentHelper: DialogFragmentHelper
    /**
     * Optional callback run last in onDestroyView, after the host's bars are restored.
     */
    var dismiss:(()->Unit)? = null

    abstract fun initData(savedInstanceState: Bundle?)
    abstract fun initViewBinding(): E?
    abstract fun initDialogFragmentProperty(dialogFragmentHelper: DialogFragmentHelper)

    /**
     * Gives the status bar the dialog_status_bar color with white font while the dialog is up;
     * onConfigurationChanged calls it again so the style is reapplied after a configuration
     * change.
     */
    open fun initImmersionBar() {
        val immersionBar = ImmersionBarHolder.instance.get(this, false)
        immersionBar.h.statusBarDarkFont = true
        if (!OSUtils.isMIUI6Later()) {
            OSUtils.isFlymeOS4Later()
        }
        immersionBar.h.statusBarFontColor = immersionBar.h.statusBarFontTempColor
        val barActivity = immersionBar.a
        val color = ContextCompat.getColor(barActivity, R.color.dialog_status_bar)
        immersionBar.h.statusBarColor = color
        immersionBar.h.statusBarFontColor = ContextCompat.getColor(barActivity, android.R.color.white)
        immersionBar.h.statusBarFontTempColor = immersionBar.h.statusBarFontColor
        immersionBar.f()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        if (dialog != null) {
            try {
                dialog?.setOnDismissListener(this)
                dialog?.setOnCancelListener(this)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        initImmersionBar()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.BaseDialogFragmentStyle)
        dialogFragmentHelper = DialogFragmentHelper().apply {
            // Default width scales a 321-wide design on a 375-wide screen, e.g. a 1080 px screen
            // gives 1080 / 375 * 321 = 924 px after truncation; the subclass may change it next.
            width = (getWindowWidth(requireContext()) / 375F * 321F).toInt()
        }
        initDialogFragmentProperty(dialogFragmentHelper)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val rootView = RelativeLayout(context).apply {
            layoutParams = RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            gravity = dialogFragmentHelper.gravity
            fitsSystemWindows = dialogFragmentHelper.isFitsSystemWindows
        }
        // A null binding fails here with a NullPointerException.
        binding = initViewBinding()!!
        view = binding.root
        rootView.addView(view)
        if (dialogFragmentHelper.isCanceledOnTouchOutside) {
            // One-element arrays hold the content bounds shared by the layout listener and the
            // touch listener.
            val top = intArrayOf(0)
            val left = intArrayOf(0)
            val width = intArrayOf(0)
            val height = intArrayOf(0)
            val hasInit = booleanArrayOf(false)
            // Records the content view's size and on-screen position after layout, so the hit test
            // can compare raw screen coordinates.
            rootView.viewTreeObserver.addOnGlobalLayoutListener {
                if (hasInit[0]) return@addOnGlobalLayoutListener
                width[0] = view.width
                height[0] = view.height
                val location = IntArray(2)
                view.getLocationOnScreen(location)
                top[0] = location[1]
                left[0] = location[0]
            }
            // Dismiss when a touch starts outside the content view
            rootView.setOnTouchListener { _, motionEvent ->
                if (motionEvent.action == MotionEvent.ACTION_DOWN) {
                    // Bounds are strict: with left 78 and width 924, a press at rawX 500 falls
                    // through to the content, while rawX 78 or 1010 dismisses.
                    if (motionEvent.rawX > left[0] && motionEvent.rawX < left[0] + width[0]
                        && motionEvent.rawY > top[0] && motionEvent.rawY < top[0] + height[0]) {
                        return@setOnTouchListener false
                    } else {
                        dismiss()
                        return@setOnTouchListener true
                    }
                }
                // Only ACTION_DOWN decides dismissal; the rest of a gesture is not consumed here.
                return@setOnTouchListener false
            }
        }
        return rootView
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Undoes the status bar styling from initImmersionBar on the host; other activity types
        // are left alone.
        with(activity) {
            when(this) {
                is BaseActivity<*> -> {
                    setTransparentStatusBar()
                }
                is AppCompatActivity -> {
                    enableEdgeToEdge()
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) this.window.adjustSystemBars()
                }
            }
        }
        dismiss?.invoke()
    }

    override fun onStart() {
        super.onStart()
        // The window fills the screen so the root RelativeLayout can place the content by gravity
        // and catch outside touches.
        dialog!!.apply {
            setCanceledOnTouchOutside(dialogFragmentHelper.isCanceledOnTouchOutside)
            window!!.apply {
                setWindowAnimations(dialogFragmentHelper.windowAnimations)
                val lpDialog = attributes
                lpDialog.width = ViewGroup.LayoutParams.MATCH_PARENT
                lpDialog.height = ViewGroup.LayoutParams.MATCH_PARENT
                lpDialog.dimAmount = if (dialogFragmentHelper.isMaskLayerTransparent) 0.0f else 0.6f
                attributes = lpDialog
            }
        }
        // onCreateView has run by now, so view is set; the helper's size replaces the binding
        // root's own layout params.
        view.layoutParams = RelativeLayout.LayoutParams(dialogFragmentHelper.width, dialogFragmentHelper.height)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initImmersionBar()
        initData(savedInstanceState)
    }

    override fun show(manager: FragmentManager, tag: String?) {
        // On a destroyed manager show does nothing and manager stays unset.
        if (manager.isDestroyed) return
        this.manager = manager
        try {
            // Removing first keeps this instance from being added twice; committing with state
            // loss avoids a throw after onSaveInstanceState, though the change may not survive a
            // restore.
            manager.beginTransaction().remove(this).commitAllowingStateLoss()
            manager.beginTransaction().add(this, tag).commitAllowingStateLoss()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun addListener(requestKey: String, lifecycleOwner: LifecycleOwner, listener: (Bundle) -> Unit) {
        // Before show has run, the listener is not registered at all.
        if (this::manager.isInitialized) manager.setFragmentResultListener(requestKey, lifecycleOwner) { _, result -> listener(result) }
    }

    fun getWindowWidth(context: Context): Int = context.resources.displayMetrics.widthPixels

}
