/*
 * Registration of event filters; in the channel, a filter returning true blocks the event.
 */
package app.event3

import io.reactivex.Single

interface InterceptorRegistryApi<T> {
    fun addInterceptor(interceptor: (T) -> Boolean)
    fun addAsyncInterceptor(interceptor: (T) -> Single<Boolean>)
    fun removeInterceptor(interceptor: (T) -> Any?)
}
