/*
 * Converts between dp and pixels and supplies screen metrics for layout code. DM, WIDTH, HEIGHT,
 * DPI and STATUS_BAR_HEIGHT are read from the application context once, when the object is first
 * accessed, so App.context must be set by then; they keep those values unless reassigned. Some
 * helpers read the passed Context's current metrics instead of the cached DM.
 */
package app.evririo.ai.utils

import android.content.Context
import android.util.DisplayMetrics
import android.util.TypedValue
import android.view.WindowManager

import app.evririo.ai.app.App

/**
 * 屏幕尺寸工具类
 */
object ScreenUtil {
    var DM: DisplayMetrics? = App.context!!.resources.displayMetrics
    @JvmStatic
    var WIDTH = DM!!.widthPixels
    @JvmStatic
    var HEIGHT = DM!!.heightPixels
    @JvmStatic
    var DPI = DM!!.densityDpi
    @JvmStatic
    var STATUS_BAR_HEIGHT = getStatusBarHeight(App.context!!)

    /**
     * Adding 0.5 before truncating rounds to the nearest pixel: 10dp at density 2.75 is 27.5,
     * which becomes 28.
     */
    @JvmStatic
    fun dip2px(context: Context, dpValue: Float): Int =
        (dpValue * context.resources.displayMetrics.density + 0.5f).toInt()

    private fun getStatusBarHeight(context: Context): Int {
        var result = 0
        val resourceId = context.resources.getIdentifier("status_bar_height", "dimen", "android")
        // A zero identifier means the system dimension was not found, and the height stays 0.
        if (resourceId > 0) {
            result = context.resources.getDimensionPixelSize(resourceId)
        }
        return result
    }

    /**
     * Unlike dip2px, this truncates and uses the cached DM, so 10dp at density 2.75 gives 27.
     */
    fun dpCpx(dp: Int): Int = TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP,
        dp.toFloat(), DM
    ).toInt()

    fun getDimensionInt(id: Int): Int = App.context!!.resources.getDimension(id).toInt()

    fun getScreenWidth(context: Context): Int {
        val wm = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val outMetrics = DisplayMetrics()
        wm.defaultDisplay.getMetrics(outMetrics)
        return outMetrics.widthPixels
    }

    /**
     * With a 1080px width at density 3, 1080 - 336 - 117 = 627, then 627 / 2 = 313 (integer
     * division), minus 81 gives 232.
     */
    fun getToolbarUnitMaxWidth(context: Context): Int {
        val screenWidth = context.resources.displayMetrics.widthPixels
        val centerUnitsWidth = dip2px(context, 112f)
        val personUnitsMarginLeft = dip2px(context, 39f)
        val availableWidth = screenWidth - centerUnitsWidth - personUnitsMarginLeft
        val result = availableWidth / 2 - dip2px(context, 27f)
        return result
    }

    /**
     * The result is truncated: 100px at density 3 gives 33.
     */
    fun pxCdp(px: Int): Int = (px / DM!!.density).toInt()
}
