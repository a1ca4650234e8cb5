package app.evririo.ai.wegiht

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity

/**
 * RippleWrapperFragment 使用示例：把一个“说话”按钮包进涟漪Fragment，按钮切换涟漪效果
 */
class RippleWrapperUsageExample : AppCompatActivity() {

    private lateinit var rippleFragment: RippleWrapperFragment

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val density = resources.displayMetrics.density
        fun dp(v: Int) = (v * density).toInt()

        val container = FrameLayout(this).apply {
            id = View.generateViewId()
            setBackgroundColor(Color.parseColor("#1F2D3D"))
        }
        val toggleButton = Button(this).apply { text = "开启涟漪" }
        setContentView(LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(dp(16), dp(40), dp(16), dp(16))
            addView(TextView(context).apply {
                text = "水波纹Fragment演示"
                textSize = 18f
                setTextColor(Color.parseColor("#1A1A1A"))
            })
            addView(container, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, dp(280)).apply { topMargin = dp(16) })
            addView(toggleButton, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT).apply { topMargin = dp(16) })
        })

        // 被包装的视图：居中的圆形“说话”按钮
        val speakView = FrameLayout(this).apply {
            addView(TextView(context).apply {
                text = "说话"
                gravity = Gravity.CENTER
                setTextColor(Color.WHITE)
                textSize = 18f
                background = GradientDrawable().apply {
                    shape = GradientDrawable.OVAL
                    setColor(Color.parseColor("#1677FF"))
                }
            }, FrameLayout.LayoutParams(dp(100), dp(100), Gravity.CENTER))
        }

        rippleFragment = RippleWrapperFragment.newInstance(
            rippleEnabled = false,
            rippleColor = Color.parseColor("#80FFFFFF"),
            rippleCount = 3,
            rippleDuration = 2000L,
            rippleScale = 0.6f
        )
        rippleFragment.setWrappedView(speakView)
        supportFragmentManager.beginTransaction().replace(container.id, rippleFragment).commitNow()

        toggleButton.setOnClickListener {
            rippleFragment.isRippleEnabled = !rippleFragment.isRippleEnabled
            toggleButton.text = if (rippleFragment.isRippleEnabled) "关闭涟漪" else "开启涟漪"
        }
    }
}
