package app.event3

import io.reactivex.Maybe

/**
 * A value cell whose content can also be read as a Maybe.
 */
interface MaybeValueCell<T> : ValueCell<T> {
    fun toMaybe(): Maybe<T>
}
