/*
 * Error handler that casts its argument to Throwable and hands it to the presenter's logError.
 */
package app.live.interact.pk.presenter

import io.reactivex.functions.Consumer

class ViewErrorConsumer<T> constructor(private val presenter: PkPresenter2): Consumer<Any> {
    override fun accept(t: Any?) {
        t as Throwable
        presenter.logError(t)
        val view = presenter.view
    }
}
