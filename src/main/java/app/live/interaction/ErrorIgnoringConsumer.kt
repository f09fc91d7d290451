/*
 * A Consumer whose accept does nothing, so every value it receives is dropped.
 */
package app.live.interaction

import io.reactivex.functions.Consumer

class ErrorIgnoringConsumer<T> : Consumer<T> {
    companion object {
        /**
         * One shared instance, typed for Any.
         */
        @JvmField
        val INSTANCE: ErrorIgnoringConsumer<Any> = ErrorIgnoringConsumer()
    }

    override fun accept(t: T) {
        // errors are ignored
    }
}
