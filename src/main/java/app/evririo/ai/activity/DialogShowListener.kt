package app.evririo.ai.activity

import android.content.DialogInterface
import java.util.concurrent.atomic.AtomicReference

// Dialog OnShowListener
class DialogShowListener(
    val firstRef: AtomicReference<*>,
    val secondRef: AtomicReference<*>,
    val kind: Int
) : DialogInterface.OnShowListener {
    override fun onShow(di: DialogInterface) {
        when (kind) {
            0 -> AddFriendActivityHandleScanResultOnSuccess.onDialogShow(firstRef, secondRef, di)
            1 -> MainActivityHandleScanResultOnSuccess.setButtonColors(firstRef, secondRef, di)
            else -> SearchUserActivityHandleAddFriendOnSuccess.styleDialogButtons(firstRef, secondRef, di)
        }
    }
}
