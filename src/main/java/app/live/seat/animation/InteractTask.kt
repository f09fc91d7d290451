/*
 * Base for tasks linked through nextTask; each subclass decides how it handles a SeatTaskEvent.
 */
package app.live.seat.animation

abstract class InteractTask {
    var nextTask: InteractTask? = null

    abstract fun onEvent(event: SeatTaskEvent)
}
