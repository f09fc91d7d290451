/*
 * Channel configuration with a no-op destroy callback and ordered-filtering flag.
 */
package app.event3

import io.reactivex.Completable

class EventConfig<T>(onCleared: Completable, var sequential: Boolean) :
            BaseEventConfig<EventChannel<T>>(onCleared, {})
