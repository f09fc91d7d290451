/*
 * Accepts SEI listeners with an interval argument defaulting to 5.0.
 */
package app.ktv.sei

interface SeiScheduler {

    fun addListener(listener: SeiListener, interval: Float = 5.0f)
}
