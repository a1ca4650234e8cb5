package app.evririo.ai.obfuscated

/**
 * 按品牌判断厂商定制系统
 */
object RomChecker {
    /** 系统名：MIUI、EMUI、ColorOS、OriginOS、Flyme、OneUI，其余为 Android */
    @JvmStatic
    val romName: String = when (BrandInfo.brand.lowercase()) {
        "xiaomi", "redmi", "poco" -> "MIUI"
        "huawei", "honor" -> "EMUI"
        "oppo", "oneplus", "realme" -> "ColorOS"
        "vivo", "iqoo" -> "OriginOS"
        "meizu" -> "Flyme"
        "samsung" -> "OneUI"
        else -> "Android"
    }

    /** 小米、华为系的系统（自带后台管理） */
    @JvmStatic
    fun isCustomRom() = romName == "MIUI" || romName == "EMUI"

    /** 其他厂商的定制系统 */
    @JvmStatic
    fun isOtherCustomRom() = romName == "OriginOS" || romName == "Flyme" || romName == "OneUI"
}
