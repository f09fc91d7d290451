/*
 * Logs an event with the page it happened on as page_name.
 */
package app.live.jsinject

import app.log2.EventLogger

object DropEventTracker {
    @JvmStatic
    fun logEvent(event: String, page: String) {
        EventLogger.logEventMap(event, mapOf("page_name" to page))
    }
}
