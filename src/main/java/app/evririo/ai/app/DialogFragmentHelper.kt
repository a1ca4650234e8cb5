/*
 * Holds dialog window settings: size, gravity, animation, cancel rules, system-window fitting and
 * mask transparency. By default the dialog is centered and cancelable by an outside touch or back.
 */
package app.evririo.ai.app

import android.view.Gravity
import android.view.ViewGroup

// 定义封装类
class DialogFragmentHelper {
    /**
     * Width and height default to WRAP_CONTENT and accept any int, whether a pixel size or a
     * LayoutParams constant.
     */
    var width: Int = ViewGroup.LayoutParams.WRAP_CONTENT
    var height: Int = ViewGroup.LayoutParams.WRAP_CONTENT
    var gravity: Int = Gravity.CENTER
    var windowAnimations: Int = 0
    var isCanceledOnTouchOutside: Boolean = true
    var isCanceledOnTouchBack: Boolean = true
    var isFitsSystemWindows: Boolean = true
    var isMaskLayerTransparent: Boolean = false // 遮罩层是否透明

    // 供弹窗以方法形式设置（JVM 名避开属性的 setter）
    @JvmName("updateWidth") fun setWidth(value: Int) { width = value }
    @JvmName("updateHeight") fun setHeight(value: Int) { height = value }
    @JvmName("updateFitsSystemWindows") fun setFitsSystemWindows(value: Boolean) { isFitsSystemWindows = value }
    @JvmName("updateMaskLayerTransparent") fun setMaskLayerTransparent(value: Boolean) { isMaskLayerTransparent = value }
}
