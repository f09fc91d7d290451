package app.live.roomadmin.banlist

import io.reactivex.functions.Consumer

/**
 * Lowers the presenter's count, refreshes the count header while it is not negative,
 * then runs the callback.
 */
class PageRemovedConsumer<T>(private val presenter: BanListPresenter,
                              private val callback: () -> Unit) : Consumer<T> {
    override fun accept(apiResponse: T) {
        // Lowered before the check, so the header keeps its last value once the count drops below
        // zero.
        presenter.bannedTotal--
        if (presenter.bannedTotal >= 0) {
            presenter.view.onItemRangeChanged(presenter.bannedTotal, presenter.bannedUserCount)
        }
        // The callback runs before the unban flag is cleared, so it still sees the action as in
        // progress.
        callback.invoke()
        presenter.unbanInProgress = false
    }
}
