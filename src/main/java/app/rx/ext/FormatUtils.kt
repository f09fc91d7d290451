package app.rx.ext

import io.reactivex.observers.DisposableObserver

/**
 * An observer that does nothing with what a subclass does not handle: items, the error, the end.
 */
open class FormatUtils<T> : DisposableObserver<T>() {
    override fun onNext(t: T & Any) {
    }

    override fun onError(e: Throwable) {
    }

    override fun onComplete() {
    }
}
