/*
 * A plain View that fills a circle with an anti-aliased paint, taking its color from the
 * CircleView styleable or a runtime setter.
 */
package app.evririo.ai.wegiht

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import app.evririo.ai.R
import kotlin.math.min

class CircleView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {
    private var circleColor = Color.RED
    private val paint = Paint().apply { isAntiAlias = true; style = Paint.Style.FILL; color = circleColor }
    init {
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.CircleView)
        // Red stays when the attribute is absent.
        circleColor = typedArray.getColor(0, circleColor)
        typedArray.recycle()
        paint.color = circleColor
    }
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // The radius is half the shorter side so the circle fits; a 200x100 view draws radius 50
        // centered at (100, 50).
        canvas.drawCircle(width / 2f, height / 2f, min(width, height) / 2f, paint)
    }
    fun setCircleColor(color: Int) {
        circleColor = color
        paint.color = color
        // invalidate schedules onDraw so the new color shows.
        invalidate()
    }
}
