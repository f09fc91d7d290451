package app.common.util.binding

import app.event3.DirectObservableState
import io.reactivex.disposables.Disposable

/**
 * Binds a view to a model state: the callback gets the state's current value at once, then each
 * later value, until the returned Disposable is disposed.
 */
object LiveDataBinder {
    @JvmStatic
    fun <T> bind(state: DirectObservableState<T>, onValue: (T) -> Unit): Disposable =
        state.asObservable().subscribe { onValue(it) }
}
