/*
 * Holds an Observable for Java callers; retryWhen wraps a stream that resubscribes as a
 * RetryWithDelay directs, and publish shares one upstream subscription.
 */
package app.common.util.rx

import io.reactivex.Observable
import io.reactivex.observables.ConnectableObservable

class RxObservableWrapper<T>(val observable: Observable<T>) {

    companion object {
        @JvmStatic
        fun <T> publish(observable: Observable<T>): ConnectableObservable<T> = observable.publish()

        @JvmStatic
        fun <T> retryWhen(observable: Observable<T>, handler: RetryWithDelay): RxObservableWrapper<T> =
            RxObservableWrapper(observable.retryWhen(handler))
    }
}
