/*
 * Receives the SeatTaskState that tasks holding this handler report to it.
 */
package app.live.seat.animation

interface SeatTaskHandler {
    fun setState(state: SeatTaskState)
}
