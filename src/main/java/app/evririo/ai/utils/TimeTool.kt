/*
 * Static date and time helpers built on SimpleDateFormat and Calendar. They format epoch millis
 * and date strings, give the first and last millisecond of a day, parse and format in UTC, compute
 * an age from a birth date, and render or parse durations in Chinese units. Each call creates its
 * own formatter and Calendar, so no state is shared between calls. Methods without an explicit UTC
 * setting use the device's default time zone.
 */
package app.evririo.ai.utils

import java.text.DateFormat
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.TimeZone

class TimeTool {
    companion object {

        /**
         * Joins the English month abbreviation with day and year. For example, day 5 of March
         * gives "Mar-05-" followed by the four-digit year.
         */
        fun formatToEnglish(date: Date): String {
            // 创建日历实例并设置时间
            val calendar = Calendar.getInstance().apply { time = date }

            // 获取日和年
            val day = formatLong(date.time, "dd-yyyy")

            // 使用缩写获取月份
            val monthAbbr = formatMonth(calendar.get(Calendar.MONTH) + 1)

            // 返回格式化的日期字符串
            return "$monthAbbr-$day"
        }

        /**
         * Expects 1..12, which is why formatToEnglish adds 1 to the zero-based Calendar.MONTH. Any
         * other value reaches null, and the !! throws NullPointerException.
         */
        fun formatMonth(month:Int):String{
          return  when (month) {
                1 -> "Jan"
                2 -> "Feb"
                3 -> "Mar"
                4 -> "Apr"
                5 -> "May"
                6 -> "Jun"
                7 -> "Jul"
                8 -> "Aug"
                9 -> "Sep"
                10 -> "Oct"
                11 -> "Nov"
                12 -> "Dec"
              else -> null
          }!!
        }

        /**
         * Returns null after printing the stack trace when the text does not match the pattern.
         */
        fun stringToDate(time: String, pattern: String): Date? {
            val format: DateFormat = SimpleDateFormat(pattern)
            var date: Date? = null
            try {
                date = format.parse(time)
            } catch (e: ParseException) {
                e.printStackTrace()
            }
            return date
        }

        /**
         * The input must be in "yyyy-MM-dd HH:mm:ss" form. With the default pattern the seconds
         * are dropped, so "…12:30:45" becomes "…12:30". Unparseable input gives "".
         */
        fun formatString(time: String, pattern: String = "yyyy-MM-dd HH:mm"): String {
            return stringToDate(time, "yyyy-MM-dd HH:mm:ss")?.run {
                val format = SimpleDateFormat(pattern)
                format.format(this)
            }
                ?: ""
        }

        fun formatLong(time: Long, pattern: String = "yyyy-MM-dd HH:mm"): String {
            val format = SimpleDateFormat(pattern)
            val date = Date(time)
            return format.format(date)
        }

        /**
         * Clears the time fields, which gives local midnight at the start of the given day.
         */
        fun getStarTime(time: Long = System.currentTimeMillis()): Long {
            val calendar: Calendar = Calendar.getInstance()
            calendar.setTimeInMillis(time)
            calendar.set(Calendar.HOUR_OF_DAY, 0)
            calendar.set(Calendar.MINUTE, 0)
            calendar.set(Calendar.SECOND, 0)
            calendar.set(Calendar.MILLISECOND, 0)
            return calendar.getTime().getTime()
        }

        /**
         * Gives the last millisecond, 23:59:59.999, of the given local day.
         */
        fun getEndTime(time: Long = System.currentTimeMillis()): Long {
            val calendar: Calendar = Calendar.getInstance()
            calendar.setTimeInMillis(time)
            calendar.set(Calendar.HOUR_OF_DAY, 23)
            calendar.set(Calendar.MINUTE, 59)
            calendar.set(Calendar.SECOND, 59)
            calendar.set(Calendar.MILLISECOND, 999)
            return calendar.getTime().getTime()
        }

        /**
         * Shifts the day before clearing the time fields, so totalDay = -1 gives the start of the
         * previous day. Calendar.add carries over month and year boundaries.
         */
        fun getAddStartTime(totalDay: Int, time: Long = System.currentTimeMillis()): Long {
            val calendar: Calendar = Calendar.getInstance()
            calendar.setTimeInMillis(time)
            calendar.add(Calendar.DAY_OF_MONTH, totalDay)
            calendar.set(Calendar.HOUR_OF_DAY, 0)
            calendar.set(Calendar.MINUTE, 0)
            calendar.set(Calendar.SECOND, 0)
            calendar.set(Calendar.MILLISECOND, 0)
            return calendar.getTime().getTime()
        }

        fun getAddEndTime(totalDay: Int, time: Long = System.currentTimeMillis()): Long {
            val calendar: Calendar = Calendar.getInstance()
            calendar.setTimeInMillis(time)
            calendar.add(Calendar.DAY_OF_MONTH, totalDay)
            calendar.set(Calendar.HOUR_OF_DAY, 23)
            calendar.set(Calendar.MINUTE, 59)
            calendar.set(Calendar.SECOND, 59)
            calendar.set(Calendar.MILLISECOND, 999)
            return calendar.getTime().getTime()
        }

        /**
         * Reads the argument as an elapsed duration in millis. For example, 90061000 ms is 90061
         * s, which splits into 1 day, 1 hour, 1 minute and 1 second, giving "1天1时1分1秒前". Zero
         * days, hours or minutes are left out, but the seconds part is always present, so 0 gives
         * "0秒前".
         */
        fun formatTimeAgo(timestamp: Long): String {
            var seconds = timestamp / 1000
            val days = seconds / (60 * 60 * 24)
            seconds %= (60 * 60 * 24)
            val hours = seconds / (60 * 60)
            seconds %= (60 * 60)
            val minutes = seconds / 60
            seconds %= 60

            val timeParts = mutableListOf<String>()
            if (days > 0) timeParts.add("${days}天")
            if (hours > 0) timeParts.add("${hours}时")
            if (minutes > 0) timeParts.add("${minutes}分")
            timeParts.add("${seconds}秒前")

            return timeParts.joinToString("")
        }

        /**
         * 查找字符串中第一个汉字的位置
         * @param text 要查找的字符串
         * @return 第一个汉字的索引位置，如果没找到返回 -1
         */
        fun findFirstChineseCharPosition(text: String): Int {
            // The character class covers the CJK unified ideographs from U+4E00 to U+9FA5.
            // range.first is the index of the first matching character.
            val chinesePattern = "[\\u4e00-\\u9fa5]".toRegex()
            val match = chinesePattern.find(text)
            return match?.range?.first ?: -1
        }

        /**
         * 将字符串时间转换为 Date 对象，处理 UTC 时间
         * @param time 要转换的时间字符串
         * @param pattern 解析时间字符串的格式
         * @return 按 UTC 解析得到的 Date 对象，解析失败返回 null
         */
        fun stringToUtcDate(time: String, pattern: String): Date? {
            // 创建 SimpleDateFormat 实例，并设置时区为 UTC
            val format = SimpleDateFormat(pattern).apply {
                // Makes parse read the text as UTC wall-clock time, not device local time.
                timeZone = TimeZone.getTimeZone("UTC") // 设置时区为 UTC
            }

            return try {
                // 尝试解析时间字符串，返回 UTC 时区的时间
                format.parse(time)
            } catch (e: ParseException) {
                e.printStackTrace()
                null // 返回 null 以表示解析失败
            }
        }

        /**
         * Formats in UTC, so the result can differ from formatLong by the device's offset from
         * UTC.
         */
        fun formatLongToUTC(time: Long, pattern: String = "yyyy-MM-dd HH:mm"): String {
            val format = SimpleDateFormat(pattern)
            format.timeZone = TimeZone.getTimeZone("UTC") // 设置为 UTC 时区
            val date = Date(time)
            return format.format(date)
        }

        /**
         * Subtracts the years, then takes one off if today's month and day come before the birth
         * month and day. For example, a birth on day 200 viewed on day 150 of a year 30 later gives
         * 29. A parse failure returns 0.
         */
        fun calculateAge(birthDateString: String): Int {
            val format = SimpleDateFormat("yyyy-MM-dd") // 根据实际格式调整
            format.timeZone = TimeZone.getTimeZone("UTC") // 设置时区

            return try {
                val birthDate = format.parse(birthDateString) // 解析生日字符串
                val birthCalendar = Calendar.getInstance().apply { time = birthDate }
                val currentCalendar = Calendar.getInstance()

                var age = currentCalendar.get(Calendar.YEAR) - birthCalendar.get(Calendar.YEAR)

                // 检查是否已经过了今年的生日
                if (currentCalendar.get(Calendar.MONTH) < birthCalendar.get(Calendar.MONTH) ||
                    (currentCalendar.get(Calendar.MONTH) == birthCalendar.get(Calendar.MONTH) &&
                        currentCalendar.get(Calendar.DAY_OF_MONTH) < birthCalendar.get(Calendar.DAY_OF_MONTH))) {
                    age--
                }

                age
            } catch (e: ParseException) {
                e.printStackTrace()
                0 // 返回 0 表示解析失败
            }
        }

        /**
         * Reads the numbers before 时 and 分. For example, "1天2时3分4秒前" gives (2, 3). Text without
         * both units, such as formatTimeAgo output that lacks hours or minutes, gives (0, 0).
         */
        fun extractHoursAndMinutes(timeString: String): Pair<Int, Int> {
            val regex = Regex("(\\d+)时(\\d+)分")  // 匹配中文时间格式
            val matchResult = regex.find(timeString)

            return matchResult?.let {
                val hours = it.groupValues[1].toInt()  // 第一个捕获组是小时
                val minutes = it.groupValues[2].toInt() // 第二个捕获组是分钟
                Pair(hours, minutes)
            } ?: Pair(0, 0)  // 默认返回 (0, 0)
        }

    }
}
