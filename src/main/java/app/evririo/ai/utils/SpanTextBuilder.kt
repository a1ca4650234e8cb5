package app.evririo.ai.utils

import android.graphics.Color
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.TextView

/**
 * 分段构建富文本：append 一段文字后，设置的颜色 / 点击只作用于最后追加的那一段；
 * create()/build() 把结果设置给 TextView 并返回
 */
class SpanTextBuilder private constructor(private val textView: TextView) {
    private val builder = SpannableStringBuilder()
    private var segmentStart = 0

    /** 最后一段的文字颜色 */
    var foregroundColor: Int = Color.BLACK
        set(value) {
            field = value
            span(ForegroundColorSpan(value))
        }

    /** 最后一段的点击事件 */
    var clickSpan: ClickableSpan? = null
        set(value) {
            field = value
            value?.let { span(it); applyMovementMethod() }
        }

    fun append(text: CharSequence): SpanTextBuilder {
        segmentStart = builder.length
        builder.append(text)
        return this
    }

    /** 最后一段设为可点击的链接（指定颜色、无下划线） */
    fun setClickSpan(color: Int, onClick: () -> Unit): SpanTextBuilder {
        clickSpan = object : ClickableSpan() {
            override fun onClick(widget: View) = onClick()

            override fun updateDrawState(ds: TextPaint) {
                ds.color = color
                ds.isUnderlineText = false
            }
        }
        return this
    }

    fun appendLink(color: Int, onClick: () -> Unit): SpanTextBuilder = setClickSpan(color, onClick)

    fun applyMovementMethod(): SpanTextBuilder {
        textView.movementMethod = LinkMovementMethod.getInstance()
        textView.highlightColor = Color.TRANSPARENT
        return this
    }

    fun create(): CharSequence {
        textView.text = builder
        return builder
    }

    fun build(): CharSequence = create()

    private fun span(what: Any) {
        if (segmentStart < builder.length) builder.setSpan(what, segmentStart, builder.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }

    companion object {
        fun with(textView: TextView) = SpanTextBuilder(textView)
        fun from(textView: TextView) = SpanTextBuilder(textView)
        fun of(textView: TextView) = SpanTextBuilder(textView)
    }
}
