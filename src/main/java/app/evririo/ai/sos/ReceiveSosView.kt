package app.evririo.ai.sos

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView

import app.evririo.ai.extensions.ConfimSosMsgContent
import app.evririo.ai.obfuscated.OverlayWindow
import app.evririo.ai.view.RongHeadView
import app.evririo.ai.view.RongNameTextView

import io.rong.imkit.IMCenter
import io.rong.imkit.utils.SoundEffectManager
import io.rong.imkit.utils.VibrationUtil
import io.rong.imlib.model.Conversation

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * 后台收到 SOS 时在悬浮窗里显示的全屏提醒；点“我知道了”回一条确认消息给对方并关闭悬浮窗
 */
class ReceiveSosView(context: Context) : FrameLayout(context) {
    private val head = RongHeadView(context)
    private val name = RongNameTextView(context)
    private val timeText = TextView(context)
    private val messageText = TextView(context)
    private var window: OverlayWindow? = null
    private var senderUserId: String? = null

    init {
        setBackgroundColor(0x99000000.toInt())
        val dp = resources.displayMetrics.density
        val card = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            gravity = Gravity.CENTER_HORIZONTAL
            setPadding((24 * dp).toInt(), (24 * dp).toInt(), (24 * dp).toInt(), (16 * dp).toInt())
            background = GradientDrawable().apply {
                setColor(Color.WHITE)
                cornerRadius = 16 * dp
            }
        }
        card.addView(head, LinearLayout.LayoutParams((64 * dp).toInt(), (64 * dp).toInt()))
        name.textSize = 18f
        name.setTextColor(Color.BLACK)
        card.addView(name)
        val title = TextView(context).apply {
            text = "向你发出了 SOS 求助"
            textSize = 16f
            setTextColor(0xFFFF3B30.toInt())
        }
        card.addView(title)
        timeText.setTextColor(Color.GRAY)
        card.addView(timeText)
        messageText.textSize = 16f
        messageText.setTextColor(Color.BLACK)
        card.addView(messageText)
        val confirm = TextView(context).apply {
            text = "我知道了"
            textSize = 16f
            gravity = Gravity.CENTER
            setTextColor(Color.WHITE)
            background = GradientDrawable().apply {
                setColor(0xFFFF3B30.toInt())
                cornerRadius = 22 * dp
            }
            setOnClickListener { confirm() }
        }
        card.addView(confirm, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (44 * dp).toInt()).apply {
            topMargin = (16 * dp).toInt()
        })
        addView(card, LayoutParams((300 * dp).toInt(), LayoutParams.WRAP_CONTENT, Gravity.CENTER))
    }

    fun setData(senderUserId: String, time: Long, text: String?) {
        this.senderUserId = senderUserId
        head.setUserId(senderUserId)
        name.setUserId(senderUserId)
        timeText.text = SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(Date(time))
        messageText.text = text.orEmpty()
        SoundEffectManager.playSos()
        VibrationUtil.vibrateSos(context)
    }

    fun setWindow(window: OverlayWindow) {
        this.window = window
    }

    /** 回复确认消息给发送方，关闭提醒 */
    private fun confirm() {
        senderUserId?.let {
            IMCenter.getInstance().sendMessage(Conversation.ConversationType.PRIVATE, it, ConfimSosMsgContent.obtain(), null, null, null)
        }
        window?.dismiss()
    }
}
