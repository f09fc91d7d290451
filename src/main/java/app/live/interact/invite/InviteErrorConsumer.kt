/*
 * Rx error consumer that passes every Throwable to the presenter's view for display through
 * showError.
 */
package app.live.interact.invite

import io.reactivex.functions.Consumer

class InviteErrorConsumer<T>(private val presenter: ApplyListPresenter, requestType: Int, callback: Function1<*, *>) : Consumer<Throwable> {

    override fun accept(t: Throwable) {
        presenter.view.showError(t)
    }

}
