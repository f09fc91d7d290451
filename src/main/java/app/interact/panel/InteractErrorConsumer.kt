/*
 * Error side of a submit: clears isSubmitting, reports a send-emoji failure, then passes the
 * throwable to onError when a listener exists.
 */
package app.interact.panel

import app.link.event.SytaToReporter
import io.reactivex.functions.Consumer

 class InteractErrorConsumer<T: Throwable>(
    private val presenter: CropCallback
) : Consumer<T> {
    override fun accept(t: T) {
        presenter.isSubmitting = false
        SytaToReporter.reportSendEmojiFailed(t, true)
        presenter.listener?.onError(t)
    }
}
