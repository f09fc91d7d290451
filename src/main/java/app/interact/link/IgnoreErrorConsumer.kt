/*
 * RxJava error handler that casts the received value to Throwable and does nothing else.
 */
package app.interact.link

import io.reactivex.functions.Consumer

object IgnoreErrorConsumer:Consumer<Any?> {
    override fun accept(error: Any?) {
        error as Throwable
    }
}
