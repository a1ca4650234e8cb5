/*
 * Draws a two-state toggle as a horizontal LinearLayout whose background is the track and whose
 * single child ImageView is the thumb, slid along X by translationX. State lives in isChecked, and
 * updateIconAndPosition maps it to thumb icon, track drawable and the thumb's resting offset. A
 * touch-down calls toggle, which animates the thumb for 300 ms and only at the end updates
 * isChecked and notifies onCheckedChangeListener. isAnimating stops a second animation from
 * starting, and a global layout listener re-places the thumb once a real width exists.
 */
package app.evririo.ai.wegiht

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.ImageView
import android.widget.LinearLayout
import app.evririo.ai.R

class CustomSwitchView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * Thumb drawable while checked; XML attribute index 2 or setOnIcon can replace it.
     */
    private var onIconRes: Int = R.drawable.switch_off
    private var offIconRes: Int = R.drawable.switch_on
    var isChecked: Boolean = false
        private set
    private lateinit var ivIcon: ImageView
    /**
     * True from toggle start until onAnimationEnd; meanwhile touches and toggle calls start
     * nothing and the layout listener leaves the thumb alone.
     */
    var isAnimating: Boolean = false

    /**
     * Fallback track size used by getMaxTranslation before layout gives a width; set from
     * R.dimen._48dp, XML index 4, or setSwitchSize.
     */
    private var switchWidth: Int = 0
    private var switchHeight: Int = 0

    /**
     * Starts false and becomes true at the end of init; while false, touch-downs are refused.
     */
    var isEnable: Boolean = false


    init {
        // initView must run first because parseAttributes ends in setChecked, which may touch the
        // lateinit ivIcon.
        initView()
        parseAttributes(attrs)
        isEnable = true
    }

    var onCheckedChangeListener: ((Boolean) -> Unit)? = null

    /**
     * Thumb travel from left to right: the laid-out inner width minus the thumb, e.g. width 150,
     * padding 3 per side and thumb 72 gives 72. Before layout it estimates from switchWidth less
     * the thumb and R.dimen._3dp.
     */
    private fun getMaxTranslation(): Int {
        val thumbSize = resources.getDimensionPixelSize(R.dimen._24dp)
        return if (width > 0) {
            width - paddingLeft - paddingRight - thumbSize
        } else {
            val trackPadding = resources.getDimensionPixelSize(R.dimen._3dp)
            switchWidth - thumbSize - trackPadding
        }
    }

    private fun initView() {
        orientation = HORIZONTAL
        setPadding(resources.getDimensionPixelSize(R.dimen._1dp),
            resources.getDimensionPixelSize(R.dimen._1dp),
            resources.getDimensionPixelSize(R.dimen._1dp),
            resources.getDimensionPixelSize(R.dimen._1dp))
        setBackgroundResource(R.drawable.switch_track_off)

        switchWidth = resources.getDimensionPixelSize(R.dimen._48dp)
        switchHeight = resources.getDimensionPixelSize(R.dimen._26dp)

        ivIcon = ImageView(context).apply {
            layoutParams = LayoutParams(
                resources.getDimensionPixelSize(R.dimen._24dp),
                resources.getDimensionPixelSize(R.dimen._24dp)
            )
            scaleType = ImageView.ScaleType.CENTER_CROP
            setImageResource(offIconRes)
        }

        addView(ivIcon)

        // Place the thumb once the real width is known
        viewTreeObserver.addOnGlobalLayoutListener {
            if (width > 0 && !isAnimating) {
                updateIconAndPosition(animate = false)
            }
        }
    }

    private fun parseAttributes(attrs: AttributeSet?) {
        if (attrs != null) {
            val typedArray: TypedArray =
                context.obtainStyledAttributes(attrs, R.styleable.CustomSwitchView)
            // Index 0 is the starting state, 1 and 2 the off and on icons, 3 and 4 the fallback
            // height and width.
            val defaultChecked = typedArray.getBoolean(0, false)
            onIconRes = typedArray.getResourceId(2, R.drawable.switch_off)
            offIconRes = typedArray.getResourceId(1, R.drawable.switch_on)
            switchWidth = typedArray.getDimensionPixelSize(4, switchWidth)
            switchHeight = typedArray.getDimensionPixelSize(3, switchHeight)
            typedArray.recycle()
            // Because isChecked starts false, a false default returns early from setChecked and
            // keeps the icon set in initView.
            setChecked(defaultChecked, animate = false)
        } else {
            setChecked(false, animate = false)
        }
    }

    private fun updateIconAndPosition(animate: Boolean) {
        val targetIcon = if (isChecked) onIconRes else offIconRes
        ivIcon.setImageResource(targetIcon)
        setBackgroundResource(if (isChecked) R.drawable.switch_track_on else R.drawable.switch_track_off)
        // Every caller here passes false, so the thumb is always snapped to 0 or
        // getMaxTranslation.
        if (!animate) {
            val endPosition = if (isChecked) getMaxTranslation().toFloat() else 0f
            ivIcon.translationX = endPosition
        }
    }

    /**
     * Consumes ACTION_DOWN itself and toggles on it; returning false when disabled means the rest
     * of that gesture is not delivered to this view.
     */
    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        if (ev?.action == MotionEvent.ACTION_DOWN) {
            if (isEnable) {
                if (!isAnimating) {
                    toggle()
                }
                // The press is still consumed during an animation, so it is swallowed rather than
                // queued.
                return true
            } else {
                return false
            }
        }
        return super.dispatchTouchEvent(ev)
    }

    /**
     * Returns one of two fixed labels chosen by isChecked.
     */
    fun getCurrentStateText(): String {
        return if (isChecked) "开启" else "关闭"
    }

    fun getCurrentStateTextEn(): String {
        return if (isChecked) "on" else "off"
    }

    /**
     * No-op when the state already matches. Animated requests go through toggle; otherwise state
     * and thumb change at once and onCheckedChangeListener is not called.
     */
    fun setChecked(checked: Boolean, animate: Boolean = false) {
        if (isChecked == checked) return
        // If an animation is already running, the request falls through to the immediate branch.
        if (animate && !isAnimating) {
            toggle()
        } else {
            isChecked = checked
            updateIconAndPosition(animate = false)
        }
    }

    fun setOffIcon(iconRes: Int) {
        offIconRes = iconRes
        if (!isChecked) {
            ivIcon.setImageResource(iconRes)
        }
    }

    fun setOnIcon(iconRes: Int) {
        onIconRes = iconRes
        if (isChecked) {
            ivIcon.setImageResource(iconRes)
        }
    }

    fun setSwitchSize(width: Int, height: Int) {
        switchWidth = width
        switchHeight = height
        // Reuses current layout params when present; the post defers re-placing the thumb until
        // after the new size is applied.
        val params = layoutParams ?: LayoutParams(width, height)
        params.width = width
        params.height = height
        layoutParams = params
        post { updateIconAndPosition(animate = false) }
    }

    fun toggle() {
        if (isAnimating) return
        isAnimating = true
        // Lets onAnimationEnd see that setChecked already changed the state during the slide, so
        // it is not flipped back.
        val wasChecked = isChecked
        val startTranslation = ivIcon.translationX
        // Slides from wherever the thumb sits now: to 0 when checked, to the far end when
        // unchecked.
        val endTranslation = if (isChecked) 0f else getMaxTranslation().toFloat()
        val animator = ObjectAnimator.ofFloat(ivIcon, "translationX", startTranslation, endTranslation)
        animator.duration = 300L
        animator.addListener(
            object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    if (isChecked == wasChecked) isChecked = !isChecked
                    updateIconAndPosition(animate = false)
                    isAnimating = false
                    // The listener sees the final state after the drawables are updated.
                    onCheckedChangeListener?.invoke(isChecked)
                }
            })
        animator.start()
    }


}
