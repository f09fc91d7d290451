/*
 * RxJava error consumer that forwards any throwable to PrefetchMethod.onFetchError.
 */
package app.live.prefetch

import io.reactivex.functions.Consumer

class ErrorConsumer(val owner: PrefetchMethod) : Consumer<Throwable> {
    override fun accept(t: Throwable) {
        owner.onFetchError(t)
    }
}
