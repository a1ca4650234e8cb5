package app.evririo.ai.obfuscated

import android.os.Build

/**
 * 手机品牌，首字母大写（如 "Google"、"Xiaomi"）
 */
object BrandInfo {
    @JvmStatic
    val brand: String = (Build.BRAND ?: "").lowercase().replaceFirstChar { it.uppercase() }
}
