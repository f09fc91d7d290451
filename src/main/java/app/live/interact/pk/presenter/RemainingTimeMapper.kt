package app.live.interact.pk.presenter

import io.reactivex.functions.Function

/**
 * Maps an elapsed count to what is left of [deadline].
 */
class RemainingTimeMapper<T, R>(@JvmField val deadline: Long) : Function<T, R> {

    /**
     * R must be able to hold a Long; otherwise the caller fails with a ClassCastException.
     */
    @Suppress("UNCHECKED_CAST")
    override fun apply(second: T & Any): R {
        val sec = (second as Number).toLong()
        // For example, deadline 60 and second 15 give 45; the result goes negative once the count
        // passes the deadline.
        return (deadline - sec) as R
    }
}
