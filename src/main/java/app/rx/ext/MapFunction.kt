/*
 * Wraps a Kotlin lambda as an RxJava map Function, applying it per item.
 */
package app.rx.ext

import io.reactivex.functions.Function

class MapFunction<T, R>(private val transform: (T) -> R) : Function<T, R> {
    override fun apply(t: T & Any): R =
        t.let(transform)
}
