/*
 * Passes each received error to the presenter's view as a load error.
 */
package app.live.interact.invite

import io.reactivex.functions.Consumer

class ErrorConsumer<T>(private val presenter: ApplyListPresenter) : Consumer<T> {
    override fun accept(t: T) {
        presenter.view.showLoadError(t as Throwable)
    }
}
