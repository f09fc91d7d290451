/*
 * Reads each row of a calendar cursor as an event ID, text fields, an integer and a time zone, and
 * emits one DialogCallback per row to the given flow collector, suspending at each emit.
 */
package app.calendar

import android.database.Cursor
import kotlinx.coroutines.flow.FlowCollector

/**
 * 日历查询游标收集器
 * 负责从游标中逐行收集日历事件
 */
class CalendarQueryCollector(private val cursor: Cursor) {

    suspend fun collect(emit: FlowCollector<DialogCallback>) {
        // Rows are read from the cursor's current position onward; an empty cursor emits nothing.
        while (cursor.moveToNext()) {
            val eventId = cursor.getLong(0)
            val title = cursor.getString(1)
            val description = cursor.getString(2)
            val start = cursor.getString(3)
            val end = cursor.getString(4)
            val location = cursor.getInt(5)
            val timeZone = cursor.getString(6)

            // 第 4 列在第 3 列之前传入
            emit.emit(DialogCallback(eventId, title, description, end, start, location, timeZone))
        }
    }
}
