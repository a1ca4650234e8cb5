/*
 * Vibration toggle callback: shows a toast with the new state, then saves it to
 * AppSettingUtil.vibrationEnable.
 */
package app.evririo.ai.activity

import app.evririo.ai.utils.AppSettingUtil
import app.evririo.ai.utils.ToastUtil

/**
 * 震动开关监听器
 */
object AppSettingsActivitySetupListenersClosure4 : (Boolean) -> Unit {
    override fun invoke(enabled: Boolean) {
        ToastUtil.show("震动提示: ${if (enabled) "开启" else "关闭"}")
        AppSettingUtil.vibrationEnable = enabled
    }
}
