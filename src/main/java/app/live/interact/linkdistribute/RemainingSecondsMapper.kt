/*
 * Maps each tick count from a timer stream to the seconds left, by subtracting it from the
 * dialog's countdownSeconds.
 */
package app.live.interact.linkdistribute

import io.reactivex.functions.Function

class RemainingSecondsMapper<T, R>(private val widget: LinkUserFollowGuideDialog) :
    Function<T, R> {
    override fun apply(t: T & Any): R {
        @Suppress("UNCHECKED_CAST")
        val aLong = t as Long
        // For example, countdownSeconds 5 and tick 2 give 3.
        return (widget.countdownSeconds - aLong) as R
    }

}
