package app.event3

import io.reactivex.functions.Function

/**
 * Adapts a Kotlin function into an RxJava Function applied to each non-null item.
 */
class ProceedFunction<T, R>(
        private val function: (T) -> R,
) : Function<T,R> {
    override fun apply(t: T & Any): R {
        return function(t)
    }
}
