/*
 * Works like a publish stream but allows null values: each one is wrapped with toOption before it
 * enters the PublishSubject, so subscribers receive the Option values sent after they subscribe.
 */
package app.event3

import app.event.value.Option
import app.event3.value.toOption
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import io.reactivex.subjects.Subject

class WrappedPublishData<T : Any?>(
        config: ObservableConfig<T>
) : ObservableBase<T>(config), WrappedObservableState<T> {
    val subject: Subject<Option<T>> = PublishSubject.create()
    val values = toObservable(subject)
    override fun emit(next: T) = subject.onNext(next.toOption())
    override fun complete() = subject.onComplete()

    val stream: Observable<Option<T>> = values
    override fun asObservable(): Observable<Option<T>> = stream
}
