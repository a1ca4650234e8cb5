package app.evririo.ai.app

import android.view.Gravity
import android.view.ViewGroup

// 定义封装类
class DialogFragmentHelper {
    var width: Int = ViewGroup.LayoutParams.WRAP_CONTENT
    var height: Int = ViewGroup.LayoutParams.WRAP_CONTENT
    var gravity: Int = Gravity.CENTER
    var windowAnimations: Int = 0
    var isCanceledOnTouchOutside: Boolean = true
    var isCanceledOnTouchBack: Boolean = true
    var isFitsSystemWindows: Boolean = true
    var isMaskLayerTransparent: Boolean = false // 遮罩层是否透明
}
