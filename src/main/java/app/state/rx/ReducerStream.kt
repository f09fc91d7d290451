/*
 * Holds a current value and relays updates to subscribers. send combines the stored value and the
 * input with the reducer, stores the result and pushes it through a subject. The Observer methods
 * forward incoming events into that same path. Subscribers receive only values sent after they
 * subscribe, while value returns the latest stored result; the default reducer simply keeps the
 * newer value.
 */
package app.state.rx

import io.reactivex.Observer
import io.reactivex.annotations.NonNull
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.PublishSubject

/**
 * 可缓存状态的响应流：新值经 reducer 合并后缓存并推送给订阅者
 */
class ReducerStream<T>(
        initialValue: T,
        private val reducer: (T, T) -> T = NewValueReducer as (T, T) -> T
) : ActionStream<T>(), Observer<T> {

    private val subject = PublishSubject.create<T>()

    var value: T = initialValue
        private set

    override fun send(input: T) {
        // A null reducer result leaves value unchanged and emits nothing.
        reducer(value, input)?.let {
            value = it
            subject.onNext(it)
        }
    }

    override fun onNext(t: T & Any) {
        send(t)
    }

    override fun subscribeActual(observer: Observer<in T>) {
        subject.subscribe(observer)
    }

    override fun onComplete() {
        subject.onComplete()
    }

    override fun onError(@NonNull e: Throwable) {
        subject.onError(e)
    }

    override fun onSubscribe(@NonNull d: Disposable) {
        subject.onSubscribe(d)
    }

    object NewValueReducer: Function2<Any?, Any?, Any?> {
        override fun invoke(p1: Any?, p2: Any?): Any? {
          return p2
        }
    }
}
