package app.calendar

/**
 * One calendar event row as [CalendarQueryCollector] reads it from the events cursor: the event
 * id, title, description, the two time strings (the fourth column before the third), a whole
 * number column and the time zone.
 */
data class DialogCallback(
    val eventId: Long,
    val title: String?,
    val description: String?,
    val end: String?,
    val start: String?,
    val location: Int,
    val timeZone: String?
)
