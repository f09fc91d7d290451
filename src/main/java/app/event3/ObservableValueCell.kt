package app.event3

import app.event.value.Option2
import io.reactivex.Maybe

/**
 * Exposes the value as a Maybe wrapped in Option2, and also lets callers observe it with a
 * callback.
 */
interface ObservableValueCell<T> : ValueCell<T> {
    fun toMaybe(): Maybe<Option2<T>>
    fun observe(observer: (T) -> Unit)

    /**
     * Runs [action] with the value once the cell holds one (at once when it already does); a null
     * value is skipped. GiftToolbarButton uses its room's animated-button cell so.
     */
    fun use(action: (T & Any) -> Unit) {
        observe { value -> if (value != null) action(value) }
    }
}
