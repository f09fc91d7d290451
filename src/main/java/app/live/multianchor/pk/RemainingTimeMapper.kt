/*
 * Applies the same countdown mapping with a Long start: time 30 and elapsed 12 yield 18.
 */
package app.live.multianchor.pk

import io.reactivex.functions.Function

class RemainingTimeMapper<T, R>(
    private val time: Long
) : Function<T, R> {
    override fun apply(value: T & Any): R {
        val elapsed = value as Number
        return (time - elapsed.toLong()) as R
    }
}
