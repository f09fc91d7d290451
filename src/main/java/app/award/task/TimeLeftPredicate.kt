/*
 * Ends the countdown: true once a tick value exceeds end.
 */
package app.award.task

import io.reactivex.functions.Predicate

class TimeLeftPredicate(val end: Long) : Predicate<Long> {
    @Throws(Exception::class)
    override fun test(left: Long): Boolean {
        return left > end
    }
}
