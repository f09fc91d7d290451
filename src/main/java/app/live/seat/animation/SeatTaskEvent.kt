/*
 * Open base type for the events that SeatTaskController passes down its task chain.
 */
package app.live.seat.animation

open class SeatTaskEvent
