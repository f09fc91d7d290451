/*
 * Turns elapsed ticks into remaining seconds: with 60 seconds, tick 15 yields 45 as a Long.
 */
package app.live.multianchor.pk

import io.reactivex.functions.Function

class RemainingSecondsMapper<T, R>(
    private val seconds: Int
) : Function<T, R> {
    override fun apply(value: T & Any): R {
        val elapsed = value as Number
        return (seconds - elapsed.toLong()) as R
    }
}
