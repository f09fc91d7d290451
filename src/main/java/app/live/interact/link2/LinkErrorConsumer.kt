/*
 * Ignores the value and reports a link failure to the attached view.
 */
package app.live.interact.link2

import io.reactivex.functions.Consumer

class LinkErrorConsumer<T>(private val presenter: LinkPresenter) : Consumer<T> {
    override fun accept(t: T) {
        presenter.view?.onLinkFailed()
    }
}
