/*
 * Wraps a caller-supplied view in a full-size FrameLayout and draws an animated ripple overlay on
 * top of it. The fragment reads ripple settings from its arguments in onCreate. In onCreateView it
 * builds the container and overlay, places the wrapped view at index 0 beneath the overlay, and
 * pushes the settings to the overlay through updateConfiguration. RippleOverlayView draws
 * concentric stroke circles from its center, each driven by a pair of infinitely repeating radius
 * and alpha animators. Ripples start in onResume when enabled and stop in onPause or when the
 * overlay leaves the window.
 */
package app.evririo.ai.wegiht

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import kotlin.math.sqrt

/**
 * 透明Fragment包装器，用于在单个Fragment中实现涟漪效果的显示和隐藏
 */
class RippleWrapperFragment : Fragment() {

    // 涟漪显示类
    class RippleOverlayView(context: Context) : View(context) {
        /**
         * One entry per ripple, rebuilt by calculateParameters; the animators write into it by
         * index and onDraw reads it.
         */
        private val rippleData = mutableListOf<RippleData>()
        private var animatorSet: AnimatorSet? = null
        
        private var centerX = 0f
        private var centerY = 0f
        
        private var maxRadius = 0f
        /**
         * Set when startRipple runs before the view has a size, so that onSizeChanged can start
         * the ripples later.
         */
        private var pendingStart = false
        private var rippleColor = Color.parseColor("#40FFFFFF")
        private var rippleCount = 3
        private var rippleDuration = 2000L
        private var rippleScale = 1.5f
        
        private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            style = Paint.Style.STROKE
            strokeWidth = 2f
        }

        data class RippleData(
            var radius: Float = 0f,
            var alpha: Float = 1f
        )

        private fun calculateParameters() {
            centerX = width / 2f
            centerY = height / 2f
            /**
             * Example: a 1080x1920 view gives a center of (540, 960) and a half diagonal of about
             * 1101.5. With scale 1.5 the max radius is about 1652, so circles pass the corners
             * before they fade out.
             */
            maxRadius = sqrt(centerX * centerX + centerY * centerY) * rippleScale
            
            /**
             * The list is rebuilt with rippleCount fresh entries at radius 0, so a changed count
             * takes effect here.
             */
            rippleData.clear()
            repeat(rippleCount) {
                rippleData.add(RippleData())
            }
        }

        override fun onDetachedFromWindow() {
            super.onDetachedFromWindow()
            // Cancels the animators so their listeners stop invalidating a detached view.
            stopRipple()
        }

        override fun onDraw(canvas: Canvas) {
            super.onDraw(canvas)
            
            // 没有数据时不绘制
            if (rippleData.isEmpty()) return
            
            rippleData.forEach { data ->
                if (data.radius > 0) {
                    // Alpha is set per circle because each ripple fades on its own schedule. The
                    // radius > 0 check skips ripples whose delay has not yet elapsed and ripples
                    // reset by stopRipple.
                    paint.alpha = (data.alpha * 255).toInt()
                    canvas.drawCircle(centerX, centerY, data.radius, paint)
                }
            }
        }

        override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
            super.onSizeChanged(w, h, oldw, oldh)
            calculateParameters()
            // Completes a start that was deferred while the width or height was zero.
            if (pendingStart) startRipple()
        }

        fun startRipple() {
            // Cancels any running set first, so restarts never stack animators.
            stopRipple()
            if (width <= 0 || height <= 0) {
                pendingStart = true
                return
            }
            
            val animators = mutableListOf<Animator>()
            // Ripples are staggered evenly over one cycle: with duration 2000 and count 3, Long
            // division gives delays of 0, 666 and 1332 ms. A count of 0 creates no animators.
            repeat(rippleCount) { id ->
                val delay = (rippleDuration / rippleCount) * id
                
                val radiusAnimator = ValueAnimator.ofFloat(0f, maxRadius).apply {
                    duration = rippleDuration
                    startDelay = delay
                    repeatCount = ValueAnimator.INFINITE
                    addUpdateListener {
                        // Skips the write when rippleData holds fewer entries than this ripple's
                        // id.
                        if (id < rippleData.size) {
                            rippleData[id].radius = it.animatedValue as Float
                            // Only the radius listener invalidates; the alpha update is drawn on
                            // that same redraw.
                            invalidate()
                        }
                    }
                }
                
                // Fades from opaque to transparent with the same duration and delay as the radius,
                // so each circle vanishes as it reaches maxRadius.
                val alphaAnimator = ValueAnimator.ofFloat(1f, 0f).apply {
                    duration = rippleDuration
                    startDelay = delay
                    repeatCount = ValueAnimator.INFINITE
                    addUpdateListener {
                        if (id < rippleData.size) {
                            rippleData[id].alpha = it.animatedValue as Float
                        }
                    }
                }
                
                animators.add(radiusAnimator)
                animators.add(alphaAnimator)
            }
            
            animatorSet = AnimatorSet().apply {
                playTogether(animators)
                start()
            }
        }

        fun stopRipple() {
            // Clearing pendingStart here means that a stop before layout cancels a deferred start.
            pendingStart = false
            animatorSet?.cancel()
            animatorSet = null
            // 停止后重置数据，以便下次onDraw不绘制
            rippleData.forEach {
                it.radius = 0f
                it.alpha = 0f
            }
            invalidate()
        }

        fun updateConfiguration(color: Int, count: Int, duration: Long, scale: Float) {
            rippleColor = color
            rippleCount = count
            rippleDuration = duration
            rippleScale = scale
            // Sets the full color, including its alpha; onDraw then replaces the alpha for each
            // circle.
            paint.color = color
            
            // Before layout only the values are stored, and onSizeChanged recalculates from them
            // later. When the view is sized and visible, the ripples restart with the new
            // settings.
            if (width > 0 && height > 0) {
                calculateParameters()
                if (visibility == VISIBLE) {
                    startRipple()
                }
            }
        }
    }

    /**
     * The container and overlay exist only after onCreateView; wrappedView may be set before that
     * and is attached there.
     */
    private var containerLayout: FrameLayout? = null
    private var rippleOverlay: RippleOverlayView? = null
    private var wrappedView: View? = null
    
    // 涟漪配置
    private var rippleColor = Color.parseColor("#40FFFFFF")
    private var rippleCount = 3
    private var rippleDuration = 2000L
    private var rippleScale = 1.5f
    
    // 是否启用涟漪效果
    var isRippleEnabled: Boolean = false
        set(value) {
            // Before onCreateView the overlay is null, so only the flag is stored; onCreateView
            // and onResume apply it later.
            field = value
            rippleOverlay?.apply {
                visibility = if (value) View.VISIBLE else View.GONE
                if (value) {
                    startRipple()
                } else {
                    stopRipple()
                }
            }
        }

    companion object {
        private const val ARG_RIPPLE_ENABLED = "ripple_enabled"
        private const val ARG_RIPPLE_COLOR = "ripple_color"
        private const val ARG_RIPPLE_COUNT = "ripple_count"
        private const val ARG_RIPPLE_DURATION = "ripple_duration"
        private const val ARG_RIPPLE_SCALE = "ripple_scale"

        /**
         * Packs the settings into arguments, which onCreate reads back with the same defaults.
         */
        fun newInstance(
            rippleEnabled: Boolean = false,
            rippleColor: Int = Color.parseColor("#40FFFFFF"),
            rippleCount: Int = 3,
            rippleDuration: Long = 2000L,
            rippleScale: Float = 1.5f
        ): RippleWrapperFragment {
            return RippleWrapperFragment().apply {
                arguments = Bundle().apply {
                    putBoolean(ARG_RIPPLE_ENABLED, rippleEnabled)
                    putInt(ARG_RIPPLE_COLOR, rippleColor)
                    putInt(ARG_RIPPLE_COUNT, rippleCount)
                    putLong(ARG_RIPPLE_DURATION, rippleDuration)
                    putFloat(ARG_RIPPLE_SCALE, rippleScale)
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            isRippleEnabled = it.getBoolean(ARG_RIPPLE_ENABLED, false)
            rippleColor = it.getInt(ARG_RIPPLE_COLOR, Color.parseColor("#40FFFFFF"))
            rippleCount = it.getInt(ARG_RIPPLE_COUNT, 3)
            rippleDuration = it.getLong(ARG_RIPPLE_DURATION, 2000L)
            rippleScale = it.getFloat(ARG_RIPPLE_SCALE, 1.5f)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // 创建容器布局
        containerLayout = FrameLayout(requireContext()).apply {
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
        }
        
        // 先添加涟漪效果层
        rippleOverlay = RippleOverlayView(requireContext()).apply {
            layoutParams = FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT
            )
            visibility = if (isRippleEnabled) View.VISIBLE else View.GONE
        }
        containerLayout?.addView(rippleOverlay)
        // The overlay has no size yet, so this only stores the settings and sets the paint color.
        rippleOverlay?.updateConfiguration(rippleColor, rippleCount, rippleDuration, rippleScale)
        
        // 添加被包装的View（在涟漪层下方）
        wrappedView?.let { view ->
            (view.parent as? ViewGroup)?.removeView(view)
            // A view can have only one parent, so it is first detached from any previous one.
            // Index 0 puts it under the overlay, because a FrameLayout draws later children on
            // top.
            containerLayout?.addView(view, 0) // 添加到索引0，确保在底层
            rippleOverlay?.updateConfiguration(rippleColor, rippleCount, rippleDuration, rippleScale)
        }
        
        return containerLayout!!
    }

    override fun onResume() {
        super.onResume()
        // Restarts the ripples on every resume, since onPause stops them.
        if (isRippleEnabled) {
            rippleOverlay?.startRipple()
        }
    }

    override fun onPause() {
        super.onPause()
        rippleOverlay?.stopRipple()
    }

    /**
     * 设置要包装的View
     */
    fun setWrappedView(view: View) {
        if (containerLayout == null) {
            // 如果容器还没创建，等下次onCreateView时添加
            wrappedView = view
            return
        }
        // 移除旧的wrappedView
        wrappedView?.let {
            // The old view leaves the container before the new one takes index 0.
            containerLayout?.removeView(it)
        }
        wrappedView = view
        // 添加新的view
        containerLayout?.addView(view, 0)
        // Reapplies the settings, so a sized, visible overlay restarts its ripples.
        rippleOverlay?.updateConfiguration(rippleColor, rippleCount, rippleDuration, rippleScale)
    }

    /**
     * 更新涟漪配置
     */
    fun updateRippleConfig(
        color: Int = rippleColor,
        count: Int = rippleCount,
        duration: Long = rippleDuration,
        scale: Float = rippleScale
    ) {
        // The defaults are the current values, so callers pass only what changes. The fields keep
        // the settings for the next onCreateView.
        rippleColor = color
        rippleCount = count
        rippleDuration = duration
        rippleScale = scale
        rippleOverlay?.updateConfiguration(color, count, duration, scale)
    }
}
