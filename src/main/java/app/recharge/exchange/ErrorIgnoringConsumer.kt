/*
 * Works as an RxJava error handler that discards every throwable it gets, through one shared
 * instance.
 */
package app.recharge.exchange

import io.reactivex.functions.Consumer

class ErrorIgnoringConsumer<T> : Consumer<Throwable> {
    companion object {
        val INSTANCE: ErrorIgnoringConsumer<Any> = ErrorIgnoringConsumer()
    }

    override fun accept(t: Throwable) {
        // Ignore error
    }
}
