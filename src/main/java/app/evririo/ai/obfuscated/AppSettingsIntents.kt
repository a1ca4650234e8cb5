package app.evririo.ai.obfuscated

import android.content.Intent
import android.provider.Settings

/**
 * 系统设置页的 Intent
 */
object AppSettingsIntents {
    /** 应用管理列表 */
    @JvmStatic
    fun getManageApplicationSettingsIntent() = Intent(Settings.ACTION_MANAGE_APPLICATIONS_SETTINGS)
}
