package app.evririo.ai.obfuscated

import android.view.View
import app.evririo.ai.dialog.ChangePhoneDialog

/** ChangePhoneDialog 按钮点击：mode 0 取消，其他为确认 */
class ChangePhoneClickListener(private val dialog: ChangePhoneDialog, private val mode: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        if (mode == 0) ChangePhoneDialog.onCancelClick(dialog, view)
        else ChangePhoneDialog.onConfirmClick(dialog, view)
    }
}
