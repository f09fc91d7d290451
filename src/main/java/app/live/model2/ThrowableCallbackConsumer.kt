/*
 * Casts each received item to Throwable and passes it to the callback, so it fits an RxJava error
 * slot.
 */
package app.live.model2

import io.reactivex.functions.Consumer

private class ThrowableCallbackConsumer<TYPE>(
    private val callback: (Throwable) -> Unit,
) : Consumer<TYPE> {

    override fun accept(t: TYPE) {
        callback.invoke(t as Throwable)
    }
}
