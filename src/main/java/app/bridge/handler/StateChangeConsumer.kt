/*
 * Forwards each EventService result code to CalendarEventMethod.onPermissionResult, together with
 * the CalendarEventMethod instance it was created for.
 */
package app.bridge.handler

import app.reminder.api.EventService
import io.reactivex.functions.Consumer

class StateChangeConsumer(private val store: CalendarEventMethod) :Consumer<EventService.ResultCode>{
    override fun accept(t: EventService.ResultCode) {
        CalendarEventMethod.onPermissionResult(store, t)
    }

}
