package app.evririo.ai.obfuscated

import android.content.Context
import android.net.Uri

/**
 * 本应用的 package: Uri（设置页的 Intent 用它指向本应用）
 */
object ActivityStateUtil {
    @JvmStatic
    fun packageUri(context: Context): Uri = Uri.fromParts("package", context.packageName, null)
}
