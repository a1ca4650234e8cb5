package app.evririo.ai.utils

import android.content.Context
import android.content.SharedPreferences

/**
 * 本地键值存储（SharedPreferences "app_config"）
 */
object SpUtil {
    private const val NAME = "app_config"

    private fun sp(context: Context): SharedPreferences =
        context.applicationContext.getSharedPreferences(NAME, Context.MODE_PRIVATE)

    fun getBoolean(context: Context, key: String, defValue: Boolean = false): Boolean = sp(context).getBoolean(key, defValue)

    fun putBoolean(context: Context, key: String, value: Boolean) = sp(context).edit().putBoolean(key, value).apply()

    fun getLong(context: Context, key: String, defValue: Long = 0L): Long = sp(context).getLong(key, defValue)

    fun putLong(context: Context, key: String, value: Long) = sp(context).edit().putLong(key, value).apply()

    fun getString(context: Context, key: String, defValue: String = ""): String = sp(context).getString(key, defValue) ?: defValue

    fun putString(context: Context, key: String, value: String) = sp(context).edit().putString(key, value).apply()
}
