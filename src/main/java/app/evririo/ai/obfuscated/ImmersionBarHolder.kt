package app.evririo.ai.obfuscated

import android.app.Activity
import android.graphics.Color

import androidx.fragment.app.DialogFragment

import com.gyf.immersionbar.ImmersionBar

/**
 * 弹窗的沉浸式状态栏：先在 h 里设好参数，f() 时交给 ImmersionBar 生效
 */
class ImmersionBarHolder private constructor() {

    fun get(fragment: DialogFragment, isOnly: Boolean) = Bar(fragment, isOnly)

    /** 状态栏参数 */
    class Params {
        var statusBarDarkFont = false
        var statusBarColor = Color.TRANSPARENT
        var statusBarFontColor = 0
        var statusBarFontTempColor = 0
    }

    class Bar(private val fragment: DialogFragment, private val isOnly: Boolean) {
        @JvmField
        val h = Params()

        @JvmField
        val a: Activity = fragment.requireActivity()

        /** 应用参数 */
        fun f() {
            val bar = ImmersionBar.with(fragment, isOnly)
                .statusBarDarkFont(h.statusBarDarkFont)
                .statusBarColorInt(h.statusBarColor)
            if (h.statusBarFontColor != 0) bar.flymeOSStatusBarFontColorInt(h.statusBarFontColor)
            bar.init()
        }
    }

    companion object {
        @JvmStatic
        val instance = ImmersionBarHolder()
    }
}
