/*
 * Forwards the received Throwable to PrecisionMatchPresenter.handleError with the held presenter;
 * any other value makes the cast throw.
 */
package app.live.interact.pk.presenter

import io.reactivex.functions.Consumer

class PkErrorConsumer<T> constructor(private val presenter : PrecisionMatchPresenter) : Consumer<Any> {
    override fun accept(t: Any?) {
        t as Throwable
        PrecisionMatchPresenter.handleError(presenter, t)
    }
}
