/*
 * Channel checks for two platforms; both always return false, whatever the build.
 */
package app.evririo.ai.utils

/**
 * 渠道判定工具
 */
object FlavorsUtil {

    /**
     * 荣耀平台
     */
    fun isHonor(): Boolean {
        return false
    }

    /**
     * 华为平台
     */
    fun isHuawei(): Boolean {
        return false
    }
}
