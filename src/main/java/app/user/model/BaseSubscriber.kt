package app.user.model

import io.reactivex.Observer
import io.reactivex.SingleObserver
import io.reactivex.disposables.Disposable

/**
 * Base of the app's Rx subscribers for user requests, usable for an Observable or a Single: each
 * subclass overrides only the events it handles, and the others are ignored.
 */
open class BaseSubscriber<T : Any> : Observer<T>, SingleObserver<T> {
    override fun onSubscribe(d: Disposable) {}

    override fun onNext(t: T) {}

    override fun onSuccess(t: T) {}

    override fun onError(e: Throwable) {}

    override fun onComplete() {}
}
