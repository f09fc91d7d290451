package app.live.digg.animation

import io.reactivex.functions.Function

/**
 * Maps a tick count to the current and previous index within [period] and hands both to the [FlipView].
 */
class IndexFunction<T : Any, R>(
        private val manager: FlipView,
        private val period: Int
) : Function<T, R> {

    override fun apply(count: T): R {
        // Assumes ticks arrive as Long; any other type fails this cast.
        val i = (count as Long) % period
        // Previous index wraps around: with period 4, tick 0 gives i 0 and next 3.
        val next = (i.toInt() -1 + period)% period
        manager.flipBetween(i.toInt(), next)
        // The result is always Unit, whatever R is declared as.
        return Unit as R
    }
}
