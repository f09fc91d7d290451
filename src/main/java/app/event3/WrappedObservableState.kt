package app.event3

import app.event.value.Option2
import io.reactivex.Observable

/**
 * Observable state whose stream emits each value wrapped in Option2.
 */
interface WrappedObservableState<T> : ObservableState<T> {
    override fun asObservable(): Observable<Option2<T>>
}
