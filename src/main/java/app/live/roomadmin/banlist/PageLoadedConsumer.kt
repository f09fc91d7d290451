package app.live.roomadmin.banlist

import io.reactivex.functions.Consumer

/**
 * Raises the presenter's count, refreshes the count header while it stays within the limit,
 * then runs the callback.
 */
class PageLoadedConsumer<T>(private val presenter: BanListPresenter,
                            private val callback : () -> Unit) : Consumer<T> {
    override fun accept(apiResponse: T) {
        // Raised before the check, so the header stops updating once the count passes
        // bannedUserCount.
        presenter.bannedTotal++
        if (presenter.bannedTotal <= presenter.bannedUserCount) {
            presenter.view.onItemRangeChanged(presenter.bannedTotal, presenter.bannedUserCount)
        }
        // The callback runs before the unban flag is cleared, so it still sees the action as in
        // progress.
        callback.invoke()
        presenter.unbanInProgress = false
    }
}
