/*
 * Casts a stream error to Throwable and passes it to the owning prefetch method's handleError.
 */
package app.offline

import io.reactivex.functions.Consumer

internal class ErrorConsumer(private val owner: PrefetchMethod.ResponseCallback) : Consumer<Any?> {

    override fun accept(error: Any?) {
        owner.outer.handleError(error as Throwable)
    }
}
