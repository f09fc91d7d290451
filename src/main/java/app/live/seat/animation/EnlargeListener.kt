/*
 * Two callbacks that bracket an effect, one at its start and one at its end.
 */
package app.live.seat.animation

interface EnlargeListener {
    fun onEffectStart()

    fun onEffectEnd()
}
