/*
 * A horizontal toggle that slides an icon between a left "off" position and a right "on" position
 * and swaps the icon image to match. A click vibrates and animates the icon's translationX for 300
 * ms. Only when that animation ends does the state flip, the icon snap into place through
 * updateIconAndPosition, and onAutoSpeechStateChanged fire. The non-animated setters change the
 * state and snap the icon without calling the listener. The isAnimating flag is shared by the
 * click handler, the setter and the animator, and clicks are ignored while it is set.
 */
package app.evririo.ai.wegiht

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.LinearLayout
import app.evririo.ai.R
import io.rong.imkit.utils.VibrationUtil

class AutoSpeechView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private var autoSpeechEnabled = false // 默认关闭为第一状态
    private lateinit var ivIcon: ImageView
    private var isAnimating = false

    /**
     * Invoked with the new state only after a toggle animation finishes, whether a click or
     * setAutoSpeechEnabled with animate true started it; the non-animated setters never call it.
     */
    var onAutoSpeechStateChanged: ((Boolean) -> Unit)? = null

    /**
     * initView must run first because it creates the lateinit ivIcon, which parseAttributes
     * reaches through the setter and updateIconAndPosition.
     */
    init {
        initView()
        parseAttributes(attrs)
        setupClickListener()
    }

    // 对外获取状态
    val isAutoSpeechEnabled: Boolean get() = autoSpeechEnabled
    val isDisabled: Boolean get() = !autoSpeechEnabled

    /**
     * Overrides View.isEnabled to report the toggle state rather than the view's own enabled flag.
     */
    override fun isEnabled(): Boolean = autoSpeechEnabled

    // 对外获取状态文字
    val currentState: String get() = if (autoSpeechEnabled) "启用" else "禁用"
    val currentStateEn: String get() = if (autoSpeechEnabled) "enabled" else "disabled"

    // 对外设置状态
    fun setAutoSpeechEnabled(enabled: Boolean, animate: Boolean = false) {
        // The early return also keeps an animated request from going the wrong way, because
        // toggleAutoSpeech flips the current state and never reads enabled.
        if (autoSpeechEnabled == enabled) return

        // While an animation runs, the request falls through to the immediate assignment below.
        if (animate && !isAnimating) {
            toggleAutoSpeech()
        } else {
            autoSpeechEnabled = enabled
            updateIconAndPosition(animate = false)
        }
    }

    // 设置默认状态（不触发回调）
    fun setDefaultEnabled(enabled: Boolean) {
        autoSpeechEnabled = enabled
        updateIconAndPosition(animate = false)
    }

    private fun initView() {
        orientation = HORIZONTAL
        setPadding(
            resources.getDimensionPixelSize(R.dimen.space_print),
            resources.getDimensionPixelSize(R.dimen.space_print),
            resources.getDimensionPixelSize(R.dimen.space_print),
            resources.getDimensionPixelSize(R.dimen.space_print)
        )
        setBackgroundResource(R.drawable.bg_main_item_view)

        // 创建滑动图标
        ivIcon = ImageView(context).apply {
            layoutParams = LayoutParams(
                resources.getDimensionPixelSize(R.dimen.icon),
                resources.getDimensionPixelSize(R.dimen.icon)
            )
            scaleType = ImageView.ScaleType.CENTER_CROP
            setImageResource(R.mipmap.ic_action_retry)
        }
        addView(ivIcon)
    }

    private fun parseAttributes(attrs: AttributeSet?) {
        attrs?.let {
            val typedArray = context.obtainStyledAttributes(it, R.styleable.AutoSpeechView)
            // Index 0 is the first attribute of the AutoSpeechView styleable, and a missing
            // attribute yields false; because the field already starts false, false hits the
            // setter's early return and leaves the icon as initView set it.
            val initialEnabled = typedArray.getBoolean(0, false)
            typedArray.recycle()
            setAutoSpeechEnabled(initialEnabled, animate = false)
        } ?: run {
            // 默认无属性时也设置为第一状态
            setAutoSpeechEnabled(false, animate = false)
        }
    }

    private fun setupClickListener() {
        setOnClickListener {
            // 防止动画过程中重复点击
            if (isAnimating) return@setOnClickListener

            // 点击震动
            VibrationUtil.vibrateSilentModeOff(context)

            // 处理点击
            toggleAutoSpeech()
        }
    }

    private fun toggleAutoSpeech() {
        isAnimating = true
        val targetEnabled = !autoSpeechEnabled

        // Travel is the pressed width minus the icon and the left and right padding; for example,
        // space_press 120px, icon 40px and space_print 10px give 120 - 40 - 20 = 60px.
        val moveDistance = resources.getDimensionPixelSize(R.dimen.space_press) -
                resources.getDimensionPixelSize(R.dimen.icon) -
                resources.getDimensionPixelSize(R.dimen.space_print) * 2

        // The target comes from the state before the flip: currently enabled slides back to 0, and
        // currently disabled slides right.
        val targetX = if (autoSpeechEnabled) {
            0f // 滑到最左侧
        } else {
            moveDistance.toFloat() // 滑到最右侧
        }

        // 创建移动动画
        val animator = ObjectAnimator.ofFloat(ivIcon, "translationX", ivIcon.translationX, targetX).apply {
            duration = 300
            addListener(object : AnimatorListenerAdapter() {
                // The state changes only here, so during the 300 ms autoSpeechEnabled and the icon
                // image still show the old state.
                override fun onAnimationEnd(animation: Animator) {
                    // 切换状态
                    autoSpeechEnabled = targetEnabled
                    updateIconAndPosition(animate = false)
                    // The flag is cleared before the callback, so a listener that calls
                    // setAutoSpeechEnabled with animate true can start a new animation.
                    isAnimating = false

                    // 通知外部
                    onAutoSpeechStateChanged?.invoke(autoSpeechEnabled)
                }
            })
        }
        animator.start()
    }

    private fun updateIconAndPosition(animate: Boolean) {
        val iconRes = if (autoSpeechEnabled) R.mipmap.ic_action_play else R.mipmap.ic_action_retry
        ivIcon.setImageResource(iconRes)

        // Callers here always pass false; with true only the image would change, and the
        // translation would be left to a running animator.
        if (!animate) {
            val moveDistance = resources.getDimensionPixelSize(R.dimen.space_press) -
                    resources.getDimensionPixelSize(R.dimen.icon) -
                    resources.getDimensionPixelSize(R.dimen.space_print) * 2

            val targetX = if (autoSpeechEnabled) {
                moveDistance.toFloat() // 滑到最右侧
            } else {
                0f // 滑到最左侧
            }
            // Snapping translationX keeps the position in step with the state and the icon image
            // after either the animated or the immediate path.
            ivIcon.translationX = targetX
        }
    }
}
