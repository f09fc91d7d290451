/*
 * Clears the presenter's loading-more flag when a next-page ban-list request fails, leaving
 * pageIndex unchanged.
 */
package app.live.roomadmin.banlist

import io.reactivex.functions.Consumer

class KickedOutErrorConsumer<T>(private val presenter: BanListPresenter) : Consumer<Throwable?> {

    override fun accept(error: Throwable?) {
        presenter.setLoadingMore(false)
    }
}
