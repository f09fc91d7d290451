package app.event3

import io.reactivex.Observable

/**
 * A readable and writable value that can also be observed as a stream.
 */
interface ObservableState<T> {
    var value: T
    fun asObservable(): Observable<*>
}
