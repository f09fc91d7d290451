/*
 * Callable that looks up the calendar events for one event id through the presenter's
 * calendarManager and returns the result code and data as a pair; the lookup runs on whatever
 * thread calls call.
 */
package app.bridge.handler

import app.reminder.api.EventService
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import java.util.concurrent.Callable

class EventQueryCallable (@JvmField val presenter: CalendarEventMethod, @JvmField val eventId: String) : Callable<Pair<EventService.ResultCode, Any?>> {
    @Suppress("UNCHECKED_CAST")
    override fun call(): Pair<EventService.ResultCode, Any?>? {
        val result = PatchProxy.proxy(
            arrayOf<Any?>(),
            this,
            changeQuickRedirect,
            false,
            5615
        )
        // A supported PatchProxy result is cast unchecked to the pair type and returned, so the
        // query never runs.
        if (result.isSupported) return result.result as Pair<EventService.ResultCode, Any?>?
        return presenter.calendarManager.queryEvents(eventId)
    }

    companion object {
        @JvmField
        public var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
