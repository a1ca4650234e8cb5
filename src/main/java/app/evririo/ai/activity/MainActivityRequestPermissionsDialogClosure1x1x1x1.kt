/*
 * Restarts TalkService only when the granted list is non-null and non-empty, then always asks
 * MainActivity for the system alert window permission.
 */
package app.evririo.ai.activity

import app.evririo.ai.app.TalkService
import app.evririo.ai.obfuscated.Permission

/**
 * 权限授予处理
 */
class MainActivityRequestPermissionsDialogClosure1x1x1x1(
    private val grantedList: List<Permission>?,
    private val activity: MainActivity
) : () -> Unit {
    override fun invoke() {
        if (!grantedList.isNullOrEmpty()) {
            TalkService.restartService()
        }
        activity.requestSystemAlertWindowPermission()
    }
}
