/*
 * Logs an RxJava BiConsumer callback's outcome: a non-null Boolean result as info text, otherwise
 * the throwable as an error.
 */
package app.lottery.state

import app.live.stats.TaggedLogger
import io.reactivex.functions.BiConsumer

internal class ResultLogConsumer internal constructor(private val logger: TaggedLogger) :
    BiConsumer<Boolean, Throwable> {
    override fun accept(result: Boolean?, throwable: Throwable?) {
        if (result != null) {
            logger.info(result.toString())
        } else {
            // Relies on a non-null throwable whenever result is null; both null throws
            // NullPointerException.
            logger.error(throwable!!)
        }
    }
}
