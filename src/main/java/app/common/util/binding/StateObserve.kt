package app.common.util.binding

import app.event3.DirectObservableState
import io.reactivex.disposables.Disposable

/**
 * Observes a model state in place: [onValue] gets the current value at once, then each later value,
 * until the returned Disposable is disposed (the same binding as [LiveDataBinder.bind]).
 */
fun <T> DirectObservableState<T>.observe(onValue: (T) -> Unit): Disposable = LiveDataBinder.bind(this, onValue)
