/*
 * Error side of a load: clears isLoading, then passes the throwable to onLoadError if a listener
 * is set.
 */
package app.interact.panel

import io.reactivex.functions.Consumer

class FailureConsumer<T: Throwable>(
    private val presenter: CropCallback
) : Consumer<T> {
    override fun accept(t: T) {
        presenter.isLoading = false
        presenter.listener?.onLoadError(t)
    }
}
