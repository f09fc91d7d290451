package app.event3

import app.event.value.Option2
import io.reactivex.Maybe

/**
 * Value cell exposing content as a Maybe of Option2 and through callbacks.
 */
interface ObservableValueCell<T> : ValueCell<T> {
    fun toMaybe(): Maybe<Option2<T>>
    fun observe(observer: (T) -> Unit)
}
