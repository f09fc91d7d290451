package app.common.util.rx

import app.rx.ext.RippleView
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.disposables.Disposable

/**
 * Subscribes with [onNext] and logs a failure under [tag] (used by
 * RedPacketIconModel), so an error ends the stream without reaching RxJava's global handler.
 */
fun <T> Observable<T>.subscribeWithErrorTrace(tag: String, onNext: (T) -> Unit): Disposable =
    subscribe({ onNext(it) }, RippleView.logErrorTrace(tag))

/** Subscribes for the side effects only, logging a failure under [tag]. */
fun <T> Observable<T>.subscribeOnErrorTrace(tag: String): Disposable =
    subscribe({ }, RippleView.logErrorTrace(tag))

/** The same for a Single: [onSuccess] gets the value, a failure is logged under [tag]. */
fun <T> Single<T>.subscribeWithErrorTrace(tag: String, onSuccess: (T) -> Unit): Disposable =
    subscribe({ onSuccess(it) }, RippleView.logErrorTrace(tag))
