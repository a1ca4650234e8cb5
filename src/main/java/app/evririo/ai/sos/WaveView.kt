package app.evririo.ai.sos

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.os.SystemClock
import android.util.AttributeSet
import android.view.View

import kotlin.math.min

/**
 * SOS 已发送页的扩散波纹：几圈红色圆从中心向外扩散并渐隐
 */
class WaveView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = 0xFFFF3B30.toInt() }
    private val start = SystemClock.uptimeMillis()

    override fun onDraw(canvas: Canvas) {
        val cx = width / 2f
        val cy = height / 2f
        val maxRadius = min(cx, cy)
        val elapsed = SystemClock.uptimeMillis() - start
        for (i in 0 until COUNT) {
            val fraction = ((elapsed + i * DURATION / COUNT) % DURATION) / DURATION.toFloat()
            paint.alpha = ((1 - fraction) * 110).toInt()
            canvas.drawCircle(cx, cy, maxRadius * fraction, paint)
        }
        if (isShown) postInvalidateDelayed(FRAME)
    }

    private companion object {
        const val COUNT = 3
        const val DURATION = 2400L
        const val FRAME = 32L
    }
}
