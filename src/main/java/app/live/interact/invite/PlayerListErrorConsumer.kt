/*
 * Shows a load error on the presenter's view; the value must be a Throwable.
 */
package app.live.interact.invite

import io.reactivex.functions.Consumer

/**
 *
 * 审推邀界面，获取申请列表出错的回调
 */
class PlayerListErrorConsumer<T : Any>(private val presenter: ApplyListPresenter) : Consumer<T> {

    override fun accept(t: T) {
        presenter.view.showLoadError(t as Throwable)
    }
}
