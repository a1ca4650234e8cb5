/*
 * Forwards a dialog's show event, together with a shared ObjectRef holder and the settings
 * activity, to one of five WalkieTalkieSettingsActivity show handlers picked by kind.
 */
package app.evririo.ai.obfuscated

import android.content.DialogInterface

import app.evririo.ai.activity.WalkieTalkieSettingsActivity

import kotlin.jvm.internal.Ref

class WalkieTalkieSettingsShowListener(
    val holder: Ref.ObjectRef<Any?>,
    val activity: WalkieTalkieSettingsActivity,
    val kind: Int,
) : DialogInterface.OnShowListener {
    override fun onShow(dialogInterface: DialogInterface) {
        // Kinds 0 to 3 map one to one; any other value, negatives included, goes to the
        // dissolve-group handler.
        when (kind) {
            0 -> WalkieTalkieSettingsActivity.onDeleteContactDialogShow(holder, activity, dialogInterface)
            1 -> WalkieTalkieSettingsActivity.onLeaveGroupDialogShow(holder, activity, dialogInterface)
            2 -> WalkieTalkieSettingsActivity.onClearChatDialogShow(holder, activity, dialogInterface)
            3 -> WalkieTalkieSettingsActivity.onAddToBlacklistDialogShow(holder, activity, dialogInterface)
            else -> WalkieTalkieSettingsActivity.onDissolveGroupDialogShow(holder, activity, dialogInterface)
        }
    }
}
