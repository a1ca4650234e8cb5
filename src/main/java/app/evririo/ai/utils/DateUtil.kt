/*
 * Turns millisecond timestamps into display text and day comparisons, read in the device's default
 * time zone against the current clock. formatRelativeTime buckets the age of a timestamp into
 * minutes, hours or days. isToday, isYesterday and getDaysBetween compare calendar days. The
 * expiry helpers chain getDateAfterDays into formatToChineseDate and then wrap the date in a
 * QR-code expiry sentence.
 */
package app.evririo.ai.utils

import app.evririo.ai.obfuscated.AppUtils
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/**
 * 日期相关工具类
 */
object DateUtil {
    /**
     * 格式化相对时间
     */
    fun formatRelativeTime(timestamp: Long): String {
        val now = System.currentTimeMillis()
        // A timestamp in the future gives a negative diff, which falls into the first branch and
        // shows 刚刚.
        val diff = now - timestamp
        
        return when {
            diff < 60 * 1000 -> "刚刚"
            diff < 60 * 60 * 1000 -> "${diff / (60 * 1000)}分钟前"
            // Integer division truncates: a diff of 5,400,000 ms (90 minutes) reaches this branch
            // and gives 5,400,000 / 3,600,000 = 1 hour.
            diff < 24 * 60 * 60 * 1000 -> "${diff / (60 * 60 * 1000)}小时前"
            diff < 7 * 24 * 60 * 60 * 1000 -> "${diff / (24 * 60 * 60 * 1000)}天前"
            else -> SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(Date(timestamp))
        }
    }
    
    /**
     * 判断是否为今天
     */
    fun isToday(timestamp: Long): Boolean {
        val today = Calendar.getInstance()
        val target = Calendar.getInstance()
        target.timeInMillis = timestamp
        
        return today.get(Calendar.YEAR) == target.get(Calendar.YEAR) &&
               today.get(Calendar.DAY_OF_YEAR) == target.get(Calendar.DAY_OF_YEAR)
    }
    
    /**
     * 判断是否为昨天
     */
    fun isYesterday(timestamp: Long): Boolean {
        val yesterday = Calendar.getInstance()
        // Calendar handles month and year rollover when stepping back a day, so on 1 January the
        // comparison below targets 31 December of the previous year.
        yesterday.add(Calendar.DAY_OF_MONTH, -1)
        val target = Calendar.getInstance()
        target.timeInMillis = timestamp
        
        return yesterday.get(Calendar.YEAR) == target.get(Calendar.YEAR) &&
               yesterday.get(Calendar.DAY_OF_YEAR) == target.get(Calendar.DAY_OF_YEAR)
    }
    
    /**
     * 将 Date 转换为中文日期格式（如：1月15日）
     */
    fun formatToChineseDate(date: Date): String {
        val formatter = SimpleDateFormat("M月d日", Locale.CHINA)
        return formatter.format(date)
    }
    
    /**
     * 计算两个时间戳之间的天数差
     */
    fun getDaysBetween(startTime: Long, endTime: Long = System.currentTimeMillis()): Int {
        // Adding the zone offset moves each instant onto local wall-clock time before dividing by
        // the day length. The result therefore counts local midnights crossed: 23:00 to 01:00 the
        // next day gives 1, while 01:00 to 23:00 on the same day gives 0.
        val startDay = (startTime + TimeZone.getDefault().getOffset(startTime)) / (24 * 60 * 60 * 1000)
        val endDay = (endTime + TimeZone.getDefault().getOffset(endTime)) / (24 * 60 * 60 * 1000)
        return (endDay - startDay).toInt()
    }
    
    /**
     * 获取从当前时间 + N 天的 Date 对象
     */
    fun getDateAfterDays(days: Int): Date {
        val calendar = Calendar.getInstance()
        calendar.add(Calendar.DAY_OF_MONTH, days)
        return calendar.time
    }
    
    /**
     * 获取二维码过期日期文本（中文格式）
     * 例如："该二维码1月15日前失效"
     */
    fun generateQRCodeExpirationText(days: Int = 7): String {
        val chineseDate = getChineseDateAfterDays(days)
        // The fixed prefix, the formatted date and the fixed suffix are passed in reading order to
        // AppUtils.concat3.
        val text = AppUtils.concat3("该二维码", chineseDate, "前失效")
        return text
    }
    
    /**
     * 获取从当前时间 + N 天的中文日期文本（如：1月15日）
     * 简化版本，用于直接获取日期字符串
     */
    fun getChineseDateAfterDays(days: Int): String {
        val expiredDate = getDateAfterDays(days)
        return formatToChineseDate(expiredDate)
    }
}
