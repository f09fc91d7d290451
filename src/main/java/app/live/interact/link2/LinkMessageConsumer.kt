/*
 * On any value, tells the presenter's view that linking failed.
 */
package app.live.interact.link2

import io.reactivex.functions.Consumer

class LinkMessageConsumer<T>(private val presenter: LinkPresenter) : Consumer<T> {
    override fun accept(t: T) {
        presenter.view?.onLinkFailed()
    }
}
