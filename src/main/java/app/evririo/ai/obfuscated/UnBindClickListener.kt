package app.evririo.ai.obfuscated

import android.view.View
import app.evririo.ai.dialog.BlueToothUnBindDialog

/** BlueToothUnBindDialog 按钮点击：mode 0 取消，其他为确认解绑 */
class UnBindClickListener(private val dialog: BlueToothUnBindDialog, private val mode: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        if (mode == 0) BlueToothUnBindDialog.onDismissClick(dialog, view)
        else BlueToothUnBindDialog.onConfirmClick(dialog, view)
    }
}
