package app.evririo.ai.dialog

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.ViewGroup
import android.view.Window

/**
 * 弹窗基类：无标题、透明窗口背景（内容布局自带背景），
 * setNormal50() 居中、左右各留 50dp；setFullScreenWidthWithBottom() 贴底、占满宽度
 */
open class BaseDialog(context: Context) : Dialog(context) {

    init {
        requestWindowFeature(Window.FEATURE_NO_TITLE)
    }

    fun setNormal50() {
        val margin = (50 * context.resources.displayMetrics.density).toInt()
        setWindow(context.resources.displayMetrics.widthPixels - 2 * margin, Gravity.CENTER)
    }

    fun setFullScreenWidthWithBottom() {
        setWindow(ViewGroup.LayoutParams.MATCH_PARENT, Gravity.BOTTOM)
    }

    private fun setWindow(width: Int, gravity: Int) {
        window?.apply {
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT)
            setGravity(gravity)
        }
    }
}
