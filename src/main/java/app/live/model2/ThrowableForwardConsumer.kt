/*
 * Casts each received item to Throwable and forwards it to the callback, as an RxJava error
 * handler.
 */
package app.live.model2

import io.reactivex.functions.Consumer

internal class ThrowableForwardConsumer<TYPE>(
    private val callback: (Throwable) -> Unit,
) : Consumer<TYPE> {

    override fun accept(t: TYPE) {
        callback(t as Throwable)
    }
}
