/*
 * Clears the refresher's refreshing state and reloads it whenever an error arrives.
 */
package app.bridge.handler

import io.reactivex.functions.Consumer

class ErrorRefreshConsumer<T>(private val refresher: Refresher) :Consumer<Throwable> {
    override fun accept(t: Throwable) {
        refresher.setRefreshing(false)
        refresher.reload()
    }
}
