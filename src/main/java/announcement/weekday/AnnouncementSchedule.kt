/*
 * Models an announcement schedule that is either a one-off date (selectWeekdays empty) or a weekly
 * repeat on chosen weekdays with an optional time, and renders it as display text. getDisplayText
 * picks the branch: one-off schedules use formatDate and fall back to a month/day format, while
 * weekly ones use getWeekdayText, which gets sorted indices from
 * WeekdayFormatter.getWeekdayIndices. equals and hashCode map each WeekdayInfo name through
 * WeekdayFormatter.indexMap.
 */
package announcement.weekday

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

class AnnouncementSchedule(
    var date: Date? = null,
    val selectWeekdays: ArrayList<WeekdayInfo> = ArrayList(),
    var defaultTimeStr: String = ""
) {
    // Relative label (today / tomorrow / day after tomorrow) plus time, or "" for any other day
    fun formatDate(): String {
        // Only the DAY_OF_YEAR values of now and the target are compared, so target day 120
        // against today 119 gives diff 1; a null date gives the empty string.
        date?: return ""
        val calendar = Calendar.getInstance()
        val current = calendar.get(Calendar.DAY_OF_YEAR)
        calendar.time = date
        val target = calendar.get(Calendar.DAY_OF_YEAR)
        val diff = target - current
        val datePrefix = when (diff) {
            0 -> "今天"
            1 -> "明天"
            2 -> "后天"
            else -> ""
        }
        // Any diff outside 0 to 2, past days included, yields no label, and getDisplayText then
        // falls back to the absolute month/day format.
        if (datePrefix.isEmpty()) return ""
        return datePrefix + ' ' + SimpleDateFormat("HH:mm").format(date)
    }

    fun getDisplayText(): String {
        if (selectWeekdays.isNullOrEmpty()) {
            return try {
                val dateText = formatDate()
                // When date is null, formatDate returns empty and the format call below throws, so
                // the catch returns the placeholder text.
                if (dateText.isNotEmpty()) dateText else SimpleDateFormat("MM月dd日 HH:mm").format(
                    date
                )
            } catch (e: Exception) {
                e.printStackTrace()
                "请选择"
            }
        } else {
            return try {
                if (date == null) getWeekdayText() else getWeekdayText() + " " + SimpleDateFormat(
                    "HH:mm"
                ).format(date)
            } catch (e: Exception) {
                e.printStackTrace()
                if (defaultTimeStr.isNotEmpty()) defaultTimeStr else ""
            }
        }
    }

    fun getWeekdayText(): String {
        val weekdayMap = HashMap<Int, String>()
        weekdayMap[0] = "日"
        weekdayMap[1] = "一"
        weekdayMap[2] = "二"
        weekdayMap[3] = "三"
        weekdayMap[4] = "四"
        weekdayMap[5] = "五"
        weekdayMap[6] = "六"
        val selectedWeekdays = WeekdayFormatter.getWeekdayIndices(this)
        var startDay = -1
        var endDay = -1
        // Stays true only while the sorted indices form one run without gaps
        var isContinuous = true
        // Walks the ascending indices; a step of more than one day ends the loop, leaving endDay
        // at the last day before the gap.
        for (day in selectedWeekdays) {
            if (startDay == -1) {
                startDay = day
            }
            if (endDay == -1 || day - endDay <= 1) {
                endDay = day
            } else {
                isContinuous = false
                break
            }
        }
        return when {
            startDay == 0 && endDay == 6 && isContinuous -> "每天"
            // A run becomes a range only when it spans more than two days: indices 1..5 give start
            // 1 and end 5, while 1..3 (span 2) falls through to the listing branch.
            isContinuous && endDay - startDay > 2 -> String.format(
                "每周%s至周%s",
                weekdayMap[startDay],
                weekdayMap[endDay]
            )
            else -> {
                // Lists each day in order, so indices 1 and 3 give two characters after 每周; an
                // empty selection also lands here and yields just 每周.
                val strBuilder = StringBuilder("每周")
                for (day in selectedWeekdays) {
                    strBuilder.append(weekdayMap[day])
                }
                strBuilder.toString()
            }
        }
    }

    fun isExpired(): Boolean {
        // True only for a one-off schedule whose date lies before now; a null date counts as not
        // expired.
        return selectWeekdays.isNullOrEmpty() && date?.before(Date()) ?: false
    }

    fun hasSchedule(): Boolean {
        return date != null || !selectWeekdays.isNullOrEmpty()
    }

    override fun equals(other: Any?): Boolean {
        if (other == null || other !is AnnouncementSchedule) {
            return false
        }
        val weekType1 = selectWeekdays.size
        val weekType2 = other.selectWeekdays.size
        if (weekType1 != weekType2) {
            return false
        }
        // Sorting makes weekday order irrelevant; a name missing from indexMap maps to null
        // instead of being dropped.
        val weekList1 = selectWeekdays.map { WeekdayFormatter.indexMap[it.name] }.sortedBy { it }
        val weekList2 = other.selectWeekdays.map { WeekdayFormatter.indexMap[it.name] }.sortedBy { it }
        if (weekList1.toString() != weekList2.toString()) {
            return false
        }
        val calendar = Calendar.getInstance()
        // A null date is replaced by the current time, so two undated schedules compare equal, and
        // an undated one equals a dated one only within the current minute.
        val thisDate = date ?: Date()
        val cmmDate = other.date ?: Date()
        calendar.time = thisDate
        val year1 = calendar.get(Calendar.YEAR)
        calendar.time = cmmDate
        val year2 = calendar.get(Calendar.YEAR)
        // Year is checked separately because formatDatePart omits it; the strings below then
        // compare month, day, weekday, hour and minute, ignoring seconds.
        if (year1 != year2) {
            return false
        }
        val timeStr1 = WeekdayFormatter.formatDatePart(thisDate) + "-" + WeekdayFormatter.formatHour(thisDate) + "-" + WeekdayFormatter.formatMinute(
            thisDate
        )
        val timeStr2 = WeekdayFormatter.formatDatePart(cmmDate) + "-" + WeekdayFormatter.formatHour(cmmDate) + "-" + WeekdayFormatter.formatMinute(
            cmmDate
        )
        return timeStr1 == timeStr2
    }

    override fun hashCode(): Int {
        // Hashes only the sorted weekday indices, since equals ignores order, sub-minute time and
        // defaultTimeStr, and compares a null date against the current time.
        val result = selectWeekdays.map { WeekdayFormatter.indexMap[it.name] }.sortedBy { it }.hashCode()
        return result
    }
}
