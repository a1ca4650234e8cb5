package app.evririo.ai.obfuscated

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.provider.Settings

import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContract
import androidx.activity.result.contract.ActivityResultContracts

import java.util.concurrent.atomic.AtomicInteger

/**
 * 申请一组权限：先用系统弹窗申请运行时权限，再依次打开特殊权限的设置页，全部返回后回调已授予/被拒绝的权限
 */
class PermissionRequest(private val context: Context) {
    private val permissions = mutableListOf<Permission>()

    fun interface Callback {
        fun onResult(grantedList: List<Permission>, deniedList: List<Permission>)
    }

    fun permission(permission: Permission) = apply { permissions.add(permission) }

    fun permissions(list: List<Permission>) = apply { permissions.addAll(list) }

    fun addPermission(permission: Permission) = permission(permission)

    fun addPermission(list: List<Permission>) = permissions(list)

    /** 设置结果回调并发起申请 */
    fun onResult(callback: Callback) = request(callback)

    fun request(callback: Callback) {
        val activity = findActivity(context) as? ComponentActivity
        val pending = permissions.filter { !it.isGranted(context, true) }
        if (activity == null || pending.isEmpty()) {
            report(permissions, callback)
            return
        }
        val runtime = pending.filter { !it.isSpecial }.map { it.permissionName }
        Permission.requested.addAll(runtime)
        val afterRuntime = { openPages(activity, pending.filter { it.isSpecial }) { report(permissions, callback) } }
        if (runtime.isEmpty()) afterRuntime()
        else launch(activity, ActivityResultContracts.RequestMultiplePermissions(), runtime.toTypedArray()) { afterRuntime() }
    }

    private fun report(list: List<Permission>, callback: Callback) {
        val (granted, denied) = list.partition { it.isGranted(context, true) }
        callback.onResult(granted, denied)
    }

    companion object {
        private val seq = AtomicInteger()

        private fun findActivity(context: Context?): Activity? {
            var c = context
            while (c is ContextWrapper) {
                if (c is Activity) return c
                c = c.baseContext
            }
            return null
        }

        private fun <I, O> launch(activity: ComponentActivity, contract: ActivityResultContract<I, O>, input: I, done: () -> Unit) {
            var launcher: ActivityResultLauncher<I>? = null
            val registered = activity.activityResultRegistry.register("permission_request_" + seq.incrementAndGet(), contract) {
                launcher?.unregister()
                done()
            }
            launcher = registered
            try {
                registered.launch(input)
            } catch (e: Exception) {
                registered.unregister()
                done()
            }
        }

        /** 依次打开各权限的设置页（打不开的跳过），全部返回后调用 done */
        private fun openPages(activity: ComponentActivity, list: List<Permission>, done: () -> Unit) {
            if (list.isEmpty()) return done()
            var intent = list[0].getSettingsIntent(activity)
            if (intent.resolveActivity(activity.packageManager) == null) intent = Intent(Settings.ACTION_SETTINGS)
            launch(activity, ActivityResultContracts.StartActivityForResult(), intent) { openPages(activity, list.drop(1), done) }
        }

        /** 是否有权限被永久拒绝（只能去设置页开启） */
        @JvmStatic
        fun isPermanentlyDenied(activity: Activity, list: List<Permission>) = list.any { it.isPermanentlyDenied(activity) }

        /** 打开这些权限的设置页，返回后回调其中已授予/仍被拒绝的权限 */
        @JvmStatic
        fun startPermissionPageForResult(activity: Activity, list: List<Permission>, callback: Callback) {
            val done = {
                val (granted, denied) = list.partition { it.isGranted(activity, true) }
                callback.onResult(granted, denied)
            }
            if (activity is ComponentActivity) openPages(activity, list.take(1), done) else done()
        }

        @JvmStatic
        fun openSettingsPage(activity: Activity, list: List<Permission>, callback: Callback) =
            startPermissionPageForResult(activity, list, callback)

        /** 打开这些权限的设置页，不关心结果 */
        @JvmStatic
        fun startPermissionPage(activity: Activity, list: List<Permission>) {
            val intent = list.firstOrNull()?.getSettingsIntent(activity)
                ?: Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, ActivityStateUtil.packageUri(activity))
            try {
                activity.startActivity(intent)
            } catch (e: Exception) {
                activity.startActivity(Intent(Settings.ACTION_SETTINGS))
            }
        }

        @JvmStatic
        fun openSettings(activity: Activity, list: List<Permission>) = startPermissionPage(activity, list)

        @JvmStatic
        fun startSettingsActivity(activity: Activity, list: List<Permission>) = startPermissionPage(activity, list)
    }
}
