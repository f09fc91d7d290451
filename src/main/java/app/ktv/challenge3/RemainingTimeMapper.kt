package app.ktv.challenge3

import io.reactivex.functions.Function

/** Maps an elapsed value to the remaining value (base - elapsed). */
class RemainingTimeMapper(private val base: Long) : Function<Long, Long> {
    /**
     * Result goes negative once t exceeds base; no clamping.
     */
    override fun apply(t: Long): Long = base - t
}
