package app.evririo.ai.obfuscated

import android.os.Build
import android.view.Window

import androidx.annotation.RequiresApi
import androidx.core.view.WindowInsetsControllerCompat

/**
 * 系统栏样式：不让系统给状态栏/导航栏加半透明遮罩（保留应用设置的颜色），并使用深色图标
 */
@RequiresApi(Build.VERSION_CODES.Q)
object WindowStyleHelper {
    @JvmStatic
    fun applyWindowStyle(window: Window) {
        window.isStatusBarContrastEnforced = false
        window.isNavigationBarContrastEnforced = false
        val controller = WindowInsetsControllerCompat(window, window.decorView)
        controller.isAppearanceLightStatusBars = true
        controller.isAppearanceLightNavigationBars = true
    }

    @JvmStatic
    fun applyStyle(window: Window) = applyWindowStyle(window)
}

/** 同 [WindowStyleHelper.applyWindowStyle] */
@RequiresApi(Build.VERSION_CODES.Q)
fun Window.adjustSystemBars() = WindowStyleHelper.applyWindowStyle(this)
