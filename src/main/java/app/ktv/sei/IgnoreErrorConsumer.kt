/*
 * Consumer that discards every value it receives, shared through one untyped instance.
 */
package app.ktv.sei

import io.reactivex.functions.Consumer

internal class IgnoreErrorConsumer<T> : Consumer<T> {
    override fun accept(t: T) {
        // ignore the error
    }

    companion object {
        val instance = IgnoreErrorConsumer<Any>()
    }
}
