/*
 * Shows a one-button dialog saying the friend request was sent when invoked as a suspend function;
 * the passed CoroutineScope is never used.
 */
package app.evririo.ai.activity

import android.content.Context
import android.content.DialogInterface

import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat

import app.evririo.ai.app.showAndSetWidth

import kotlinx.coroutines.CoroutineScope

/**
 * 好友请求对话框
 */
class MainActivityHandleScanResultOnSuccessClosure1x1(
    private val activity: MainActivity
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val context: Context = activity
        val dialog = AlertDialog.Builder(context)
            .setTitle("添加好友")
            .setMessage("好友请求已发送")
            .setPositiveButton("确定") { _, _ -> }
            .create()
        // 对话框显示后将按钮文字设为黑色
        dialog.setOnShowListener {
            // The buttons exist only once the dialog is shown, which is why this runs in the show
            // listener. The safe calls skip the negative button, which this dialog never adds.
            dialog.getButton(DialogInterface.BUTTON_POSITIVE)
                ?.setTextColor(ContextCompat.getColor(context, android.R.color.black))
            dialog.getButton(DialogInterface.BUTTON_NEGATIVE)
                ?.setTextColor(ContextCompat.getColor(context, android.R.color.black))
        }
        dialog.showAndSetWidth()
    }
}
