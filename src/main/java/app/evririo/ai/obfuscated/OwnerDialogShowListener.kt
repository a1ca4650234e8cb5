/*
 * Runs owner-specific setup when a dialog is shown, picking one of eight handlers by kind and
 * passing the dialog, its owner and the DialogInterface. The dialog field is cast to AlertDialog
 * for most kinds, but kinds 4 and 6 cast it to a Ref.ObjectRef holder. The kind and the runtime
 * types of dialog and owner must therefore match, or the cast throws ClassCastException.
 */
package app.evririo.ai.obfuscated

import android.content.DialogInterface

import androidx.appcompat.app.AlertDialog

import app.evririo.ai.activity.AccountDeletionActivity
import app.evririo.ai.activity.AppSettingsActivity
import app.evririo.ai.activity.FeedbackActivity
import app.evririo.ai.activity.MemberRemovalActivity
import app.evririo.ai.activity.WalkieTalkieActivity
import app.evririo.ai.home.fragment.SpeechFragment

import io.rong.imkit.widget.CustomInputView

import kotlin.jvm.internal.Ref

class OwnerDialogShowListener(
    val kind: Int,
    val dialog: Any,
    val owner: Any,
) : DialogInterface.OnShowListener {
    override fun onShow(dialogInterface: DialogInterface) {
        // Any kind outside 0 to 6, negatives included, falls through to the walkie-talkie
        // permission handler.
        when (kind) {
            0 ->
                AccountDeletionActivity.onDialogShow(
                    dialog as AlertDialog,
                    owner as AccountDeletionActivity,
                    dialogInterface,
                )

            1 -> AppSettingsActivity.onDialogShow(dialog as AlertDialog, owner as AppSettingsActivity, dialogInterface)
            // Kind 2 is the only owner here that is an input view rather than an activity or
            // fragment.
            2 ->
                CustomInputView.d(
                    dialog as AlertDialog,
                    owner as CustomInputView,
                    dialogInterface,
                )

            3 -> FeedbackActivity.onDialogShow(dialog as AlertDialog, owner as FeedbackActivity, dialogInterface)
            4 ->
                MemberRemovalActivity.tintDialogButtons(
                    dialog as Ref.ObjectRef<Any?>,
                    owner as MemberRemovalActivity,
                    dialogInterface,
                )

            // Kinds 5 and 6 both go to SpeechFragment, but kind 5 takes an AlertDialog and kind 6
            // a Ref.ObjectRef holder.
            5 ->
                SpeechFragment.onRecentDialogShow(dialog as AlertDialog, owner as SpeechFragment, dialogInterface)
            6 ->
                SpeechFragment.onCurrentDeleteDialogShow(
                    dialog as Ref.ObjectRef<Any?>,
                    owner as SpeechFragment,
                    dialogInterface,
                )

            else ->
                WalkieTalkieActivity.onPermissionDialogShow(
                    dialog as AlertDialog,
                    owner as WalkieTalkieActivity,
                    dialogInterface,
                )
        }
    }
}
