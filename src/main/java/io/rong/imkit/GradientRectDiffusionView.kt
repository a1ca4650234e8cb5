/*
 * Draws an animated ripple of gradient-filled rounded rectangles that start at an inner rectangle,
 * grow outward and fade. startDiffusionAnimation posts a self-repeating Runnable that appends a
 * RectBean to list every duration/count milliseconds. onDraw ages every bean by 15 per frame,
 * drops expired ones and keeps redrawing every 15 ms while any remain. onSizeChanged must run
 * before rings are created, because it sets rectBounds, the rectangle they grow from.
 * stopImmediately clears the flag, the Runnable and the list, and is also called when the view is
 * detached.
 */
package io.rong.imkit

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Shader
import android.util.AttributeSet
import android.view.View

class GradientRectDiffusionView(context: Context, attrs: AttributeSet) : View(context, attrs) {

    /**
     * Farthest distance a ring grows past rectBounds on each side. It is also the inset used in
     * onSizeChanged, so a fully grown ring just reaches the view edge.
     */
    private var diffusionR = 60 // 扩散半径
    private var cornerRadius = 30f // 基础圆角半径
    var strokeWidth = 4f // 边框画笔宽度
    /**
     * Together with duration this sets the spawn interval: 2000 / 4 gives a new ring every 500 ms,
     * so about four rings are visible at once.
     */
    private var count = 4 // 波纹数量(默认：4)
    /**
     * Lifetime of one ring in the same units as RectBean.time, which grows by 15 per drawn frame
     * rather than by real clock time.
     */
    private var duration = 2000 // 波纹持续时间(默认：2s)
    
    private lateinit var backgroundPaint: Paint // 边框画笔
    private lateinit var diffusionPaint: Paint // 扩散矩形画笔
    private lateinit var rectBounds: RectF // 中央自定义矩形区域
    private var mCreateCircle: Runnable? = null // 创建扩散矩形的runnable
    private var mIsRunning = false
    
    init {
        // Each attribute falls back to the field's initial value when the layout does not set it;
        // dimensions are read as floats, so diffusion_r is truncated to an int.
        val typedAttributes = context.obtainStyledAttributes(attrs, R.styleable.GradientRectDiffusionView)
        cornerRadius = typedAttributes.getDimension(R.styleable.GradientRectDiffusionView_diffusion_CornerRadius, cornerRadius)
        diffusionR = typedAttributes.getDimension(R.styleable.GradientRectDiffusionView_diffusion_r, diffusionR.toFloat()).toInt()
        strokeWidth = typedAttributes.getDimension(R.styleable.GradientRectDiffusionView_diffusion_strokeWidth, strokeWidth)
        count = typedAttributes.getInt(R.styleable.GradientRectDiffusionView_diffusion_count, count)
        duration = typedAttributes.getInt(R.styleable.GradientRectDiffusionView_diffusion_duration, duration)
        typedAttributes.recycle()
        init()
    }
    
    private fun init() {
        backgroundPaint = Paint(Paint.ANTI_ALIAS_FLAG)
        backgroundPaint.style = Paint.Style.STROKE
        backgroundPaint.strokeWidth = strokeWidth
        diffusionPaint = Paint(Paint.ANTI_ALIAS_FLAG)
        diffusionPaint.style = Paint.Style.FILL
        rectBounds = RectF()
    }
    
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
    }
    
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        stopImmediately()
    }
    
    /**
     * Live rings, oldest first; onDraw replaces it each frame with a filtered copy, and the spawn
     * Runnable appends to whichever list is current.
     */
    var list: MutableList<RectBean> = ArrayList()
    
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // 绘制扩散矩形
        list.forEach { bean ->
            bean.time += 15
        }
        // Every bean has just been aged by 15, and those reaching duration are removed, so a ring
        // lives duration / 15 frames, about 133 with the 2000 default.
        list = list.filter { bean ->
            bean.time < duration
        }.toMutableList()
        // Iteration follows insertion order, so older, larger and fainter rings are painted first
        // and newer ones land on top.
        list.forEachIndexed { index, bean ->
            val scale = bean.time.toFloat() / duration.toFloat()
            // With duration 2000 and time 500, scale is 0.25, the corner radius becomes 30 + 5 =
            // 35, the ring extends 60 * 0.25 = 15 past each side of rectBounds, and alpha is 255 -
            // 63.75, drawn as 191.
            val cornerRadius = cornerRadius + 20 * scale
            val diffusionR = diffusionR * scale
            val alpha = 255 - scale * 255
            // Used only to size the gradient, which runs horizontally across this width starting
            // at x = 0 in canvas coordinates.
            val rectF = RectF(
                rectBounds.left - diffusionR,
                rectBounds.top - diffusionR,
                rectBounds.right + diffusionR,
                rectBounds.bottom + diffusionR
            )
            val shader: Shader = LinearGradient(
                0f, rectF.height() / 2,
                rectF.width(), rectF.height() / 2,
                Color.parseColor("#FFE1FE11"),
                Color.parseColor("#FF05EFFC"),
                Shader.TileMode.CLAMP
            )
            diffusionPaint.style = Paint.Style.FILL
            // The shader is rebuilt for every ring because each ring has a different width, and
            // alpha is set afterwards so each ring fades by its own age.
            diffusionPaint.shader = shader
            // 设置渐变色透明度
            diffusionPaint.alpha = alpha.toInt()
            canvas.drawRoundRect(
                RectF(
                    rectBounds.left - diffusionR,
                    rectBounds.top - diffusionR,
                    rectBounds.right + diffusionR,
                    rectBounds.bottom + diffusionR
                ),
                cornerRadius, cornerRadius, diffusionPaint
            )
        }
        // Keeps the frame loop going only while rings exist; once list empties, redrawing stops
        // until something calls invalidate again.
        if (list.size > 0) {
            postInvalidateDelayed(15L)
        }
    }
    
    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // Insets by diffusionR on all sides: for a 300 x 200 view and the default 60 this gives
        // (60, 60, 240, 140), and a ring at full size reaches (0, 0, 300, 200).
        rectBounds.set(
            diffusionR.toFloat(),
            diffusionR.toFloat(),
            (w - diffusionR).toFloat(),
            (h - diffusionR).toFloat()
        )
        val radius = rectBounds.height() / 2
        val shader: Shader = LinearGradient(
            0f, radius,
            rectBounds.width(), rectBounds.height() / 2,
            Color.parseColor("#FFE1FE11"),
            Color.parseColor("#FF05EFFC"),
            Shader.TileMode.CLAMP
        )
        backgroundPaint.shader = shader
    }
    
    /**
     * 开启扩散动画
     */
    fun startDiffusionAnimation() {
        // Repeated calls while running do not start a second spawning chain.
        if (!mIsRunning) {
            mIsRunning = true
            // 创建扩散矩形
            mCreateCircle = object : Runnable {
                override fun run() {
                    // 根据整个动画周期和波纹个数均匀的绘制矩形
                    val delayTime = (duration.toFloat() / count.toFloat()).toInt()
                    // A callback that runs after stopImmediately finds the flag false, so it adds
                    // nothing and does not repost itself.
                    if (mIsRunning) {
                        // Each new ring starts from the current rectBounds with time 0.
                        list.add(RectBean(RectF(
                            rectBounds.left,
                            rectBounds.top,
                            rectBounds.right,
                            rectBounds.bottom
                        ), cornerRadius, 255f))
                        // Restarts the frame loop, which onDraw stops posting whenever the list
                        // has been empty.
                        invalidate()
                        mCreateCircle?.let {
                            postDelayed(it, delayTime.toLong())
                        }
                    }
                }
            }
            // Runs once right away, so the first ring appears without waiting one interval.
            mCreateCircle?.run()
        }
    }
    
    /**
     * 立即停止扩散
     */
    fun stopImmediately() {
        mIsRunning = false
        mCreateCircle = null
        // With the list empty, the next onDraw draws nothing and posts no further frames.
        list.clear()
        invalidate()
    }
    
    /**
     * Only time changes after creation; onDraw turns this age into scale, size and alpha.
     */
    data class RectBean(
        val diffusionBounds: RectF, val cornerRadius: Float, val alpha: Float, var time: Long = 0
    )
    
}
