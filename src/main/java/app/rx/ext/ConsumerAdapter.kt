/*
 * Wraps a Kotlin lambda as an RxJava Consumer and calls it for each value.
 */
package app.rx.ext

import io.reactivex.functions.Consumer

class ConsumerAdapter<T>(private val callback: (T) -> Unit): Consumer<T> {
    override fun accept(t: T) =
        t.also(callback)
            .run { Unit }
}
