/*
 * Accepts RxJava error callbacks and discards them after casting the value to Throwable.
 */
package app.live.toolbar.commerce

import io.reactivex.functions.Consumer

object ErrorConsumer : Consumer<Any?> {
    // Errors are ignored.
    override fun accept(throwable: Any?) {
        (throwable as Throwable)
    }
}
