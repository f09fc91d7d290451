/*
 * Declares four callbacks: a readiness check, taking or deferring a CityEvent, and finishing.
 */
package app.live.seat.animation

interface CityAnimListener {
    fun canAccept(): Boolean

    fun accept(event: CityEvent)

    fun defer(event: CityEvent)

    fun onFinished()
}
