/*
 * Wraps a code in a CodeEvent and posts it on the given bus.
 */
package app.common.code.helper

import app.events.EventBus

object CommonHelpers {
    @JvmStatic
    fun postCodeEvent(code: Int, bus: EventBus) {
        bus.post(CodeEvent(code))
    }
}
