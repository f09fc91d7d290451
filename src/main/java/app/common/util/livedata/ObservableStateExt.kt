package app.common.util.livedata

import app.event3.ObservableState
import io.reactivex.disposables.Disposable

/**
 * Calls [block] with the state's value now (the state's stream starts with its current value) and
 * again on each change; disposing the result stops it.
 */
fun <T> ObservableState<T>.subscribeChangeWithNotify(block: (T) -> Unit): Disposable {
    return asObservable().subscribe { block(value) }
}
