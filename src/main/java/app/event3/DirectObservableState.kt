package app.event3

import io.reactivex.Observable

/**
 * Emits the raw values.
 */
interface DirectObservableState<T> : ObservableState<T> {
    override fun asObservable(): Observable<T>

    /** The later values only: a value already held when subscribing is not emitted. */
    fun onValueChanged(): Observable<T> = asObservable().skip(1)
}
