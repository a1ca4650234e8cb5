package app.evririo.ai.obfuscated

import android.view.View
import app.evririo.ai.dialog.BlueToothUnDevicesDialog

/** BlueToothUnDevicesDialog 按钮点击：mode 0 取消，1 帮助，其他为重试 */
class UnDevicesClickListener(private val dialog: BlueToothUnDevicesDialog, private val mode: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (mode) {
            0 -> BlueToothUnDevicesDialog.onDismissClick(dialog, view)
            1 -> BlueToothUnDevicesDialog.onHelpClick(dialog, view)
            else -> BlueToothUnDevicesDialog.onRetryClick(dialog, view)
        }
    }
}
