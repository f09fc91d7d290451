/*
 * Hot, stateless stream of non-null values: emit pushes into a PublishSubject exposed through
 * toObservable, and subscribers receive only values sent after they subscribe.
 */
package app.event3

import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import io.reactivex.subjects.Subject

class PublishData<T : Any>(
        config: ObservableConfig<T>
) : ObservableBase<T>(config), DirectObservableState<T> {
    val subject: Subject<T> = PublishSubject.create()
    val values = toObservable(subject)
    override fun emit(next: T) = subject.onNext(next)
    /**
     * After complete, later emit calls are ignored by the subject.
     */
    override fun complete() = subject.onComplete()

    val stream: Observable<T> = values
    override fun asObservable(): Observable<T> = stream

    /** Nothing is held, so every value sent after subscribing is a change. */
    override fun onValueChanged(): Observable<T> = stream
}
