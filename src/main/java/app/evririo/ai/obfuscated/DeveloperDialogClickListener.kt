/*
 * Forwards a developer-screen dialog click, with the shared IntRef, to the log-level handler for
 * kind 0 or to the API-endpoint handler for any other kind.
 */
package app.evririo.ai.obfuscated

import android.content.DialogInterface

import app.evririo.ai.activity.DeveloperActivity

import kotlin.jvm.internal.Ref

class DeveloperDialogClickListener(
    val intRef: Ref.IntRef,
    val kind: Int,
) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        when (kind) {
            0 -> DeveloperActivity.onLogLevelSelected(intRef, dialog, which)
            else -> DeveloperActivity.onApiEndpointSelected(intRef, dialog, which)
        }
    }
}
