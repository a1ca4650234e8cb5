package app.evririo.ai.utils

import android.annotation.SuppressLint
import android.content.Context

/**
 * 界面尺寸工具
 */
object UIUtils {
    /** 状态栏高度（像素）；取不到时按 24dp 计算 */
    @SuppressLint("InternalInsetResource", "DiscouragedApi")
    fun getStatusBarHeight(context: Context?): Float {
        val res = (context ?: return 0f).resources
        val id = res.getIdentifier("status_bar_height", "dimen", "android")
        return if (id > 0) res.getDimensionPixelSize(id).toFloat() else 24 * res.displayMetrics.density
    }
}
