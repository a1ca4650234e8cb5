package app.evririo.ai.obfuscated

import android.app.Activity
import android.content.Context

/**
 * 权限与页面的小工具
 */
object PermissionUtils {
    /** 这些权限是否都已授予 */
    @JvmStatic
    fun isGranted(context: Context, list: List<Permission>): Boolean = list.all { it.isGranted(context, true) }

    /** 关闭该类的所有页面 */
    @JvmStatic
    fun finishActivity(clazz: Class<out Activity>) = ActivityStackManager.finishActivity(clazz)
}
