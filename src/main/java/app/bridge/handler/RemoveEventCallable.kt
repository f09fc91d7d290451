package app.bridge.handler

import app.reminder.api.EventService
import java.util.concurrent.Callable

/**
 * Removes one calendar event when called, so it can be run off the caller's thread.
 */
class RemoveEventCallable(
    @JvmField val presenter: CalendarEventMethod,
    @JvmField val eventId: String,
    @JvmField val anchorId: String
) : Callable<EventService.ResultCode> {
    override fun call(): EventService.ResultCode {
        return presenter.calendarManager.removeEvent(eventId, anchorId)
    }
}
