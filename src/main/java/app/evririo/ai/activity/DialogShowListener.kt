package app.evririo.ai.activity

import android.content.Context
import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import java.util.concurrent.atomic.AtomicReference

// Dialog OnShowListener of the "好友请求已发送" dialogs (scan result in AddFriendActivity (0) /
// MainActivity (1), add friend in SearchUserActivity (other)): firstRef holds the AlertDialog,
// secondRef the Context; all three paint both buttons black.
class DialogShowListener(
    val firstRef: AtomicReference<*>,
    val secondRef: AtomicReference<*>,
    val kind: Int
) : DialogInterface.OnShowListener {
    override fun onShow(di: DialogInterface) {
        val dialog = firstRef.get() as? AlertDialog ?: di as? AlertDialog ?: return
        val context = secondRef.get() as? Context ?: dialog.context
        val black = ContextCompat.getColor(context, android.R.color.black)
        dialog.getButton(DialogInterface.BUTTON_POSITIVE)?.setTextColor(black)
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE)?.setTextColor(black)
    }
}
