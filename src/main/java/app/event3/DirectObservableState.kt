package app.event3

import io.reactivex.Observable

/**
 * Emits the raw values.
 */
interface DirectObservableState<T> : ObservableState<T> {
    override fun asObservable(): Observable<T>
}
