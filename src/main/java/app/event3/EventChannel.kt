/*
 * A channel whose sent events reach subscribers after interceptors filter them.
 */
package app.event3

import io.reactivex.Observable
import io.reactivex.Observer

interface EventChannel<T> {
    fun send(event: T)
    fun onEvent(): Observable<T>
    val observer: Observer<T>

    val interceptors: InterceptorRegistryApi<T>
}
