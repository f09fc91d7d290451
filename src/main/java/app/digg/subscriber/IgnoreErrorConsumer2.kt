/*
 * Accepts any error and does nothing with it, so the error is swallowed.
 */
package app.digg.subscriber

import io.reactivex.functions.Consumer

object IgnoreErrorConsumer2 : Consumer<Throwable> {
    override fun accept(t: Throwable) {
    }

}
