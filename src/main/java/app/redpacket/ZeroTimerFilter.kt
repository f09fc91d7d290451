/*
 * Passes only zero ticks, which means a countdown has finished.
 */
package app.redpacket

import io.reactivex.functions.Predicate

object ZeroTimerFilter : Predicate<Long> {
    override fun test(it: Long): Boolean = it == 0L
}
