/*
 * Handles a failed request by passing whether any earlier page had succeeded (responseCount not 0)
 * to the listener.
 */
package live.notification

import io.reactivex.functions.Consumer

/**
 * 请求失败
 */
class FollowErrorConsumer(presenter: AnchorNotifyPresenter) : Consumer<Any> {
    private val presenter: AnchorNotifyPresenter

    init {
        this.presenter = presenter
    }

    override fun accept(t: Any) {
        presenter.listener?.onListLoaded(presenter.anchorList, presenter.hasMore, presenter.responseCount != 0)
    }
}
