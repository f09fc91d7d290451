/*
 * Error consumer that swallows every Throwable, so Rx subscriptions using it neither crash nor log
 * on failure.
 */
package app.ktv.challenge

import io.reactivex.functions.Consumer

internal object IgnoreErrorConsumer : Consumer<Throwable> {
    override fun accept(throwable: Throwable) {}
}
