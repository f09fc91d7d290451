/*
 * Turns an optional icon manager into its icon stream, or into an empty observable that completes
 * at once when nothing is held.
 */
package app.indicator.shortterm

import app.event.value.Option2
import app.event.value.getOrNull
import app.feature.icon.IconManager

import io.reactivex.Observable
import io.reactivex.functions.Function

object IndicatorObservableMapper : Function<Option2<IconManager>, Observable<*>> {
    override fun apply(option: Option2<IconManager>): Observable<*> {
        return option.getOrNull()
            ?.observeIcons()
            ?: Observable.empty<Any>()
    }
}
