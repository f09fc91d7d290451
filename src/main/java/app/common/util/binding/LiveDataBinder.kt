package app.common.util.binding

import com.bytedance.live.datacontext.IMutableNonNull
import app.event3.DirectObservableState
import app.event3.EventChannel
import io.reactivex.disposables.Disposable

/**
 * Binds a view to a model state: the callback gets the state's current value at once, then each
 * later value, until the returned Disposable is disposed.
 */
object LiveDataBinder {
    @JvmStatic
    fun <T> bind(state: DirectObservableState<T>, onValue: (T) -> Unit): Disposable =
        state.asObservable().subscribe { onValue(it) }

    @JvmStatic
    fun <T : Any> bind(state: IMutableNonNull<T>, onValue: (T) -> Unit): Disposable =
        state.asObservable().subscribe { onValue(it) }

    @JvmStatic
    fun <T> bind(channel: EventChannel<T>, onValue: (T) -> Unit): Disposable =
        channel.onEvent().subscribe { onValue(it) }
}
