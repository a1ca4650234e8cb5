/*
 * Sound toggle callback: shows a toast with the new state, then saves it to
 * AppSettingUtil.soundEnable.
 */
package app.evririo.ai.activity

import app.evririo.ai.utils.AppSettingUtil
import app.evririo.ai.utils.ToastUtil

/**
 * 声音开关监听器
 */
object AppSettingsActivitySetupListenersClosure2 : (Boolean) -> Unit {
    override fun invoke(enabled: Boolean) {
        ToastUtil.show("提示音: ${if (enabled) "开启" else "关闭"}")
        AppSettingUtil.soundEnable = enabled
    }
}
