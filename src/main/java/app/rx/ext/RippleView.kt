/*
 * RxJava helpers that tie animators and disposables to a CompositeDisposable, build a countdown
 * Observable, pair successive items, and move delivery to the Android main thread. The subscribe
 * shortcuts wrap lambdas in ConsumerAdapter and return the Disposable for the caller to keep. One
 * set of them drops errors and the other logs them under a tag.
 */
package app.rx.ext

import android.animation.Animator
import android.widget.TextView
import app.logging.LogUtils
import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.disposables.Disposables
import kotlin.jvm.internal.Ref

object RippleView {
    /**
     * Disposing calls end(), so a running animation jumps to its final values and does not stop
     * midway.
     */
    @JvmStatic
    fun <T : Animator> asDisposable(animator: T): Disposable =
        Disposables.fromAction { animator.end() }

    /**
     * Adds the animator's end action to the composite, so clearing the composite ends the
     * animator; it returns the same animator for chaining.
     */
    @JvmStatic
    fun <T : Animator> bindAnimator(animator: T, disposable: CompositeDisposable): T =
        animator.also { bindDisposable(asDisposable(animator), disposable) }

    @JvmStatic
    fun <T : Disposable> bindDisposable(disposable: T, composite: CompositeDisposable): T =
        disposable.also(composite::add)

    /**
     * Emits the remaining milliseconds on each tick, then 0, and completes; TimerObservable does
     * the work.
     */
    @JvmStatic
    fun timer(millisInFuture: Long, countdownInterval: Long): Observable<Long> =
        Observable.create(TimerObservable(millisInFuture, countdownInterval))

    // Pairs each item with the one before it; the first item is paired with null.
    @JvmStatic
    fun <T> diff(source: Observable<T>): Observable<Pair<T?, T>> =
        Observable.defer {
            // Created inside defer so that each subscriber gets its own ref. For the items 1, 2, 3
            // it yields (null,1), (1,2), (2,3).
            Ref.ObjectRef<T?>().apply { element = null }
                .let { prev -> source.map(PairwiseMapper(prev)) }
        }

    @JvmStatic
    fun logErrorTrace(tag: String): (Throwable) -> Unit =
        { err -> LogUtils.errorThrowable(tag, err) }

    @JvmStatic
    fun <T> observeOnUi(observable: Observable<T>): Observable<T> =
        observable.observeOn(AndroidSchedulers.mainThread())

    @JvmStatic
    fun <T> observeSingleOnUi(single: Single<T>): Single<T> =
        single.observeOn(AndroidSchedulers.mainThread())

    @JvmStatic
    fun textObserver(view: TextView): Observer<CharSequence> =
        ObserverAdapter<CharSequence> { t -> view.setText(t) }

    /**
     * Maps on the source's thread, then delivers the results to target on the main thread through
     * ObserverDelegate.
     */
    @JvmStatic
    fun <S, T> forwardMapped(
        source: Observable<S>,
        target: Observer<T>,
        transformer: (S) -> T
    ): Disposable =
        source.map(MapFunction(transformer))
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(ObserverDelegate(target))

    /**
     * Errors go to NoOpErrorHandler and are dropped, so an error callback is always supplied.
     */
    @JvmStatic
    fun <T> subscribeNoError(
        observable: Observable<T>,
        onNext: (T) -> Unit
    ): Disposable =
        observable.subscribe(
            ConsumerAdapter(onNext),
            ConsumerAdapter(NoOpErrorHandler)
        )

    @JvmStatic
    fun <T> subscribeSingleNoError(
        single: Single<T>,
        onNext: (T) -> Unit
    ): Disposable =
        single.subscribe(
            ConsumerAdapter(onNext),
            ConsumerAdapter(NoOpErrorHandler)
        )

    /**
     * Errors are logged under tag. With the default NoOpFunction, items are ignored and only
     * errors are acted on.
     */
    @JvmStatic
    fun <T> subscribeTraced(
        observable: Observable<T>,
        tag: String,
        onNext: (T) -> Unit = NoOpFunction
    ): Disposable =
        observable.subscribe(
            ConsumerAdapter(onNext),
            ConsumerAdapter(logErrorTrace(tag))
        )

    @JvmStatic
    fun <T> subscribeSingleTraced(
        single: Single<T>,
        tag: String,
        onNext: (T) -> Unit
    ): Disposable =
        single.subscribe(
            ConsumerAdapter(onNext),
            ConsumerAdapter(logErrorTrace(tag))
        )
}
