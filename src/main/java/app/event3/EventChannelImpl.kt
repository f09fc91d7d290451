/*
 * Events pushed through send or the observer enter an input subject, are checked against the
 * registered interceptors, move to the configured scheduler and are republished on a hot output
 * subject returned by onEvent. The config's sequential flag chooses ordered or concurrent
 * filtering. Completion of the config's onCleared tears the channel down.
 */
package app.event3

import android.annotation.SuppressLint
import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.PublishSubject
import io.reactivex.subjects.Subject
import java.util.LinkedList

@SuppressLint("CheckResult")
class EventChannelImpl<T>(private val config: EventConfig<T>) : EventChannel<T> {
    private val subject: Subject<T> = PublishSubject.create()

    private val disposables = CompositeDisposable()

    class InterceptorRegistry<T> : InterceptorRegistryApi<T>, Disposable {
        private data class InterceptorData(val obj: Any, val isAsync: Boolean)

        private val interceptorList = LinkedList<InterceptorData>()
        private var disposed = false
        @Suppress("UNCHECKED_CAST")
        override fun addInterceptor(interceptor: (T) -> Boolean) {
            if (disposed) {
                return
            }

            interceptorList.addLast(InterceptorData(interceptor, false))
        }

        @Suppress("UNCHECKED_CAST")
        override fun addAsyncInterceptor(interceptor: (T) -> Single<Boolean>) {
            if (disposed) {
                return
            }

            interceptorList.addLast(InterceptorData(interceptor, true))
        }

        override fun removeInterceptor(interceptor: (T) -> Any?) {
            if (disposed) {
                return
            }

            // Searching from the end removes only the latest registration of that same function
            // instance; earlier duplicates stay.
            val iterator = interceptorList.descendingIterator()

            while (iterator.hasNext()) {
                if (iterator.next().obj === interceptor) {
                    iterator.remove()
                    break
                }
            }
        }

        override fun dispose() {
            interceptorList.clear()
            disposed = true
        }

        override fun isDisposed(): Boolean {
            return disposed
        }

        // The event passes only if no interceptor returns true; an error counts as not intercepting.
        @Suppress("UNCHECKED_CAST")
        fun filterEventAsync(event: T): Observable<T> {
            if (interceptorList.isEmpty()) {
                return Observable.just(event)
            }

            // The list is copied per event, so interceptors added while an event is filtered don't
            // affect it; sync ones become Singles.
            val list = interceptorList.map {
                if (it.isAsync) {
                    it.obj as (T) -> Single<Boolean>
                } else {
                    (it.obj as (T) -> Boolean).let { func ->
                        { e: T -> Single.just(func(e)) }
                    }
                }
            }

            // Interceptors run in registration order, and all emits false at the first true. For
            // example, results false then true drop the event. An error ends the chain with false,
            // so later interceptors are skipped.
            return Observable.fromIterable(list)
                    .concatMap({ it(event).toObservable() }, 2)
                    .onErrorReturnItem(false)
                    .all { !it }
                    .flatMapObservable {
                        if (true == it) {
                            Observable.just(event)
                        } else {
                            Observable.empty()
                        }
                    }
        }
    }

    override val interceptors: InterceptorRegistry<T> = InterceptorRegistry()

    private val resultSubject = run {
        // Sequential mode waits for each event's filtering to finish, keeping send order;
        // otherwise async interceptors can reorder events.
        val augmentedObservable = if (config.sequential)
            subject.concatMap(ProceedFunction(interceptors::filterEventAsync))
        else subject.flatMap(ProceedFunction(interceptors::filterEventAsync))

        // Without a scheduler, events arrive on the thread where filtering finished.
        val surface = config.scheduler.let { scheduler ->
            if (null == scheduler) {
                augmentedObservable
            } else {
                augmentedObservable.observeOn(scheduler)
            }
        }

        // Subscribed at construction; the output is hot, so events sent while nobody listens to
        // onEvent are lost.
        surface.subscribeWith(PublishSubject.create<T>())
    }

    private val eventObservable: Observable<T> = resultSubject

    init {
        config.onCleared.subscribe {
            onCleared()
        }
    }

    override fun send(event: T) {
        // Null events fail here with a NullPointerException, since the subject cannot carry null.
        subject.onNext(event!!)
    }

    override fun onEvent(): Observable<T> {
        return eventObservable
    }

    override val observer: Observer<T> = object : Observer<T> {
        // Completion and errors of an observed source are ignored, so they never terminate the
        // channel.
        override fun onComplete() {

        }

        override fun onSubscribe(task: Disposable) {
            subject.onSubscribe(task)
            // Kept so onCleared can dispose observed sources.
            disposables.add(task)
        }

        override fun onNext(event: T & Any) {
            subject.onNext(event)
        }

        override fun onError(e: Throwable) {

        }
    }

    /**
     * The destroy callback runs while the channel is still open; completing the subject then ends
     * onEvent streams, and later sends are ignored.
     */
    private fun onCleared() {
        config.onDestroy(this)
        subject.onComplete()
        disposables.dispose()
        interceptors.dispose()
    }
}
