/*
 * Routes a dialog button click to one of two activity handlers chosen by kind, casting the stored
 * activity and items to the types that handler expects.
 */
package app.evririo.ai.obfuscated

import android.content.DialogInterface

import app.evririo.ai.activity.MemberRemovalActivity
import app.evririo.ai.activity.WalkieTalkieActivity
import app.evririo.ai.app.BaseActivity

import kotlin.jvm.internal.Ref

class ActivityDialogClickListener(
    val activity: BaseActivity,
    val items: Any,
    val kind: Int,
) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        // Kind 0 goes to member removal; every other value, not only 1, goes to the walkie-talkie
        // permission handler, so a kind paired with the wrong activity fails with
        // ClassCastException.
        when (kind) {
            0 ->
                MemberRemovalActivity.onConfirmRemove(
                    activity as MemberRemovalActivity,
                    items as List<*>,
                    dialog,
                    which,
                )

            else ->
                WalkieTalkieActivity.onPermissionDialogPositive(
                    activity as WalkieTalkieActivity,
                    items as Ref.ObjectRef<Any?>,
                    dialog,
                    which,
                )
        }
    }
}
