package app.common.util.rx

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit

/**
 * Small helpers for the Rx chains of the live pages: collecting subscriptions into a composite,
 * switching threads and counting down.
 */
object RxUtils {

    /** Adds the subscription to the composite, so it is disposed with it, and returns it. */
    @JvmStatic
    fun addTo(disposable: Disposable, disposables: CompositeDisposable): Disposable {
        disposables.add(disposable)
        return disposable
    }

    /** Delivers the items on the main thread. */
    @JvmStatic
    fun <T> observeOnMain(observable: Observable<T>): Observable<T> =
        observable.observeOn(AndroidSchedulers.mainThread())

    /** The usual schedulers of a request: work on the io pool, results on the main thread. */
    @JvmStatic
    fun <T> applySchedulers(observable: Observable<T>): Observable<T> =
        observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())

    /**
     * Emits the time left, starting with [totalMillis] at once and then every [intervalMillis]
     * less, never below 0, and completes after emitting 0 (at once when nothing is left).
     */
    @JvmStatic
    fun countdown(totalMillis: Long, intervalMillis: Long): Observable<Long> =
        Observable.interval(0, intervalMillis, TimeUnit.MILLISECONDS)
            .map { tick -> (totalMillis - tick * intervalMillis).coerceAtLeast(0L) }
            .takeUntil { left -> left == 0L }

    /**
     * Pairs each item with the one before it, as (previous, current), from the second item on.
     */
    @JvmStatic
    fun <T : Any> pairwise(observable: Observable<T>): Observable<Pair<T, T>> =
        observable.buffer(2, 1)
            .filter { it.size == 2 }
            .map { Pair(it[0], it[1]) }

    /**
     * Subscribes to [observable], handing each item to [onNext], and returns the subscription so the
     * caller can dispose it. A failure ends the stream quietly instead of reaching the global handler.
     */
    @JvmStatic
    @JvmOverloads
    fun <T> subscribe(observable: Observable<T>, onNext: (T) -> Unit = {}): Disposable =
        observable.subscribe({ onNext(it) }, { })

    @JvmStatic
    fun <T> unwrap(wrapper: RxObservableWrapper<T>): Observable<T> = wrapper.observable
}
