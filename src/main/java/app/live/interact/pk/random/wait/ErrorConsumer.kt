/*
 * Consumer whose accept discards whatever it gets. The shared instance is typed for Throwable,
 * which is the type RxJava error callbacks take.
 */
package app.live.interact.pk.random.wait

import io.reactivex.functions.Consumer

class ErrorConsumer<T> : Consumer<T> {
    override fun accept(t: T?) {
        // Errors are ignored.
    }

    companion object {
        @JvmField
        val instance: ErrorConsumer<Throwable> =
            ErrorConsumer<Throwable>()
    }
}
