package app.rx.ext

import io.reactivex.Observer
import io.reactivex.observers.DisposableObserver

/**
 * Hands items, the error and the end on to [target]; disposing it stops the subscription.
 */
class ObserverDelegate<T>(private val target: Observer<T>) : DisposableObserver<T>() {
    override fun onNext(t: T & Any) {
        target.onNext(t)
    }

    override fun onError(e: Throwable) {
        target.onError(e)
    }

    override fun onComplete() {
        target.onComplete()
    }
}
