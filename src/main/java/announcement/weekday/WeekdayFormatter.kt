/*
 * Holds the lookup tables between weekday labels and indices (Sunday 0 through Saturday 6), plus
 * one shared SimpleDateFormat whose '|'-separated output is split to extract the date, hour and
 * minute fields. The init block fills indexMap, derives the reverse map and key array from it, and
 * installs SHORT_WEEKDAYS as the format's short weekday names. AnnouncementSchedule reads indexMap
 * and getWeekdayIndices to turn WeekdayInfo names into indices.
 */
package announcement.weekday

import java.text.DateFormatSymbols
import java.text.SimpleDateFormat
import java.util.Date
import java.util.LinkedHashMap

object WeekdayFormatter {
    /**
     * Slot 0 is empty because DateFormatSymbols indexes short weekdays by the Calendar constants,
     * which start at SUNDAY = 1.
     */
    val SHORT_WEEKDAYS = kotlin.arrayOf("", "周日", "周一", "周二", "周三", "周四", "周五", "周六")

    // Fields separated by '|': year, date with weekday, hour, minute
    val customDateFormat: SimpleDateFormat = SimpleDateFormat("yyyy|M月d日 E|HH|mm")

    var MONDAY_TEXT: String = "每周一"
    var TUESDAY_TEXT: String = "每周二"
    var WEDNESDAY_TEXT: String = "每周三"
    var THURSDAY_TEXT: String = "每周四"
    var FRIDAY_TEXT: String = "每周五"
    var SATURDAY_TEXT: String = "每周六"
    var SUNDAY_TEXT: String = "每周日"

    // Weekday label to index, Sunday being 0
    val indexMap: LinkedHashMap<String, Int> = LinkedHashMap()

    val INDEX_WEEKDAY_MAP: LinkedHashMap<Int, String> = LinkedHashMap()

    val WEEKDAY_KEYS: Array<String>

    init {
        // indexMap is keyed by these values as they stand during init, so assigning a *_TEXT var
        // later does not change lookups.
        MONDAY_TEXT = "每周一"
        TUESDAY_TEXT = "每周二"
        WEDNESDAY_TEXT = "每周三"
        THURSDAY_TEXT = "每周四"
        FRIDAY_TEXT = "每周五"
        SATURDAY_TEXT = "每周六"
        SUNDAY_TEXT = "每周日"
        indexMap[MONDAY_TEXT] = 1
        indexMap[TUESDAY_TEXT] = 2
        indexMap[WEDNESDAY_TEXT] = 3
        indexMap[THURSDAY_TEXT] = 4
        indexMap[FRIDAY_TEXT] = 5
        indexMap[SATURDAY_TEXT] = 6
        indexMap[SUNDAY_TEXT] = 0
        for (entry: Map.Entry<String, Int> in indexMap.entries) {
            INDEX_WEEKDAY_MAP.put(entry.value, entry.key)
        }
        // Keys keep insertion order, Monday first and Sunday last.
        WEEKDAY_KEYS = indexMap.keys.toTypedArray()

        // These symbols give customDateFormat its short weekday labels.
        val dfs: DateFormatSymbols = DateFormatSymbols()
        dfs.setShortWeekdays(SHORT_WEEKDAYS)
        customDateFormat.dateFormatSymbols = dfs

    }


    fun formatDatePart(date: Date?): String {
        if (date == null) {
            return ""
        }
        val temp: String = customDateFormat.format(date)
        val dateStr: List<String> = temp.split("|")
        // The pattern yields four fields; index 1 holds the month, day and weekday, such as 3月5日
        // followed by a SHORT_WEEKDAYS label.
        if (dateStr.size < 4) {
            return ""
        }
        return dateStr[1]
    }

    fun formatHour(date: Date?): String {
        if (date == null) {
            return ""
        }
        val temp: String = customDateFormat.format(date)
        val dateStr: List<String> = temp.split("|")
        if (dateStr.size < 3) {
            return ""
        }
        return dateStr[2]
    }

    fun formatMinute(date: Date?): String {
        if (date == null) {
            return ""
        }
        val temp: String = customDateFormat.format(date)
        val dateStr: List<String> = temp.split("|")
        if (dateStr.size < 3) {
            return ""
        }
        return dateStr[3]
    }

    /** [timeMs] as "M月d日 E HH:mm", built from the parts above. */
    fun toDateTime(timeMs: Long): String {
        val date = Date(timeMs)
        // A time of 09:07 gives hour "09" and minute "07", which are joined with a colon after the
        // date part.
        return "${formatDatePart(date)} ${formatHour(date)}:${formatMinute(date)}"
    }

    fun getWeekdayIndices(schedule: AnnouncementSchedule?): List<Int> {
        if (schedule == null) {
            return emptyList()
        }
        // Names not in indexMap become -1 and are dropped; the ascending sort puts Sunday (0)
        // first.
        val list = schedule.selectWeekdays
            .map { indexMap[it.name] ?: -1 }
            .filter { it != -1 }
            .sorted()
        return list
    }
}
