/*
 * Holds shared SimpleDateFormat patterns and converts a date string, parsed with a pattern the
 * caller passes in, to epoch milliseconds.
 */
package app.util

import java.text.SimpleDateFormat
import java.util.Date

object DateUtils {
    val dateTimeFormat = SimpleDateFormat("MM-dd HH:mm")
    val timeFormat = SimpleDateFormat("HH:mm")
    val monthDayFormat = SimpleDateFormat("MM-dd")
    val dateFormat = SimpleDateFormat("yyyy-MM-dd")
    val timestampFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss:SSS")

    fun toMillis(date: Date): Long {
        return date.time
    }

    /**
     * Builds a new formatter on each call. parse throws ParseException when the start of
     * timeString does not match formatType.
     */
    fun parseToMillis(timeString: String, formatType: String): Long {
        val inputFormat = SimpleDateFormat(formatType)
        val date = inputFormat.parse(timeString)
        return toMillis(date)
    }
}
