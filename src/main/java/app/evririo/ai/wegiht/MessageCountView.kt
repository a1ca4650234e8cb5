package app.evririo.ai.wegiht

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import app.evririo.ai.R

class MessageCountView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr) {

    init {
        setupDefaultStyle()
    }

    private fun setupDefaultStyle() {

        // 设置背景
        setBackgroundResource(R.drawable.common_shape_circle_red)
        // 设置文字颜色和大小
        setTextColor(android.graphics.Color.WHITE)
        setTextSize(10f) // 10sp
        // 设置文字居中
        setGravity(Gravity.CENTER)

        setTypeface(Typeface.DEFAULT_BOLD)

        setVisibility(View.GONE)
    }

    /**
     * 设置消息数量
     */
    fun setMessageCount(count: Int) {
        when {
            count <= 0 -> {
                visibility = View.GONE
            }
            count <= 99 -> {
                visibility = View.VISIBLE
                text = count.toString()
            }
            else -> {
                visibility = View.VISIBLE
                text = "99+"
            }
        }
    }

    /**
     * 获取当前消息数量
     */
    fun getMessageCount(): Int {
        val currentText = text.toString()
        return when {
            currentText == "99+" -> 100
            currentText.isEmpty() -> 0
            else -> currentText.toIntOrNull() ?: 0
        }
    }

    /**
     * 检查是否有消息
     */
    fun hasMessage(): Boolean {
        return visibility == View.VISIBLE
    }

    /**
     * 重写onMeasure确保宽高相等
     */
    public override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)

        val size = maxOf(measuredWidth, measuredHeight)
        setMeasuredDimension(size, size)
    }
}
