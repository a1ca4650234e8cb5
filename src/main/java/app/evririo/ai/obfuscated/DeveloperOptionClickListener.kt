/*
 * Hands a confirmed pick from a developer option list to DeveloperActivity, along with the option
 * strings and the shared selected index; kind 0 confirms the log level and any other kind confirms
 * the API endpoint.
 */
package app.evririo.ai.obfuscated

import android.content.DialogInterface

import app.evririo.ai.activity.DeveloperActivity

import kotlin.jvm.internal.Ref

class DeveloperOptionClickListener(
    val options: Array<String>,
    val selectedIndex: Ref.IntRef,
    val kind: Int,
) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        when (kind) {
            0 -> DeveloperActivity.onLogLevelConfirmed(options, selectedIndex, dialog, which)
            else -> DeveloperActivity.onApiEndpointConfirmed(options, selectedIndex, dialog, which)
        }
    }
}
