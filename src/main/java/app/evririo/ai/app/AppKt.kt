/*
 * Shows the dialog, then sizes its window to 90% of the screen width with wrapped height.
 */
package app.evririo.ai.app

import android.view.ViewGroup

import androidx.appcompat.app.AlertDialog

// 自定义扩展函数来显示 AlertDialog 并设置宽度
fun AlertDialog.showAndSetWidth() {
    this.show()
    // Example: a 1080px-wide screen gives 972px. This needs App.context, which App.onCreate sets.
    this.window?.setLayout(
        (App.context!!.resources.displayMetrics.widthPixels * 0.9).toInt(),
        ViewGroup.LayoutParams.WRAP_CONTENT
    )
}
