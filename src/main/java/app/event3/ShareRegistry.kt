/*
 * Maps data-context keys, null allowed, to a shared view model and the subscription whose disposal
 * cancels its pending removal.
 */
package app.event3

import io.reactivex.disposables.Disposable

class ShareRegistry {
    val entries = HashMap<Any?, Entry>()
    data class Entry(
            val dataContext: CompletableViewModel,
            val subscription: Disposable
    )
    @Synchronized
    fun remove(dataContext: Any?) {
        entries.remove(dataContext)?.subscription?.dispose()
    }
}
