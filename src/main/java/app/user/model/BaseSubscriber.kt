package app.user.model

import io.reactivex.FlowableSubscriber
import io.reactivex.Observer
import io.reactivex.SingleObserver
import io.reactivex.disposables.Disposable
import org.reactivestreams.Subscription

/**
 * Base of the app's Rx subscribers for user requests, usable for an Observable, a Single or a
 * Flowable: each subclass overrides only the events it handles, and the others are ignored.
 */
open class BaseSubscriber<T : Any> : Observer<T>, SingleObserver<T>, FlowableSubscriber<T> {
    override fun onSubscribe(d: Disposable) {}

    /** From a Flowable every item is requested, as an Observable pushes them all. */
    override fun onSubscribe(s: Subscription) {
        s.request(Long.MAX_VALUE)
    }

    override fun onNext(t: T) {}

    override fun onSuccess(t: T) {}

    override fun onError(e: Throwable) {}

    override fun onComplete() {}
}
