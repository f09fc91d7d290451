/*
 * Passes a list load error, which must be a Throwable, to showLoadError.
 */
package app.live.interact.invite

import io.reactivex.functions.Consumer

/**
 *
 * 审推邀界面，获取列表出错的回调
 */
class ShowErrorConsumer<T : Any>(private val presenter: ApplyListPresenter) : Consumer<T> {

    override fun accept(t: T) {
        presenter.view.showLoadError(t as Throwable)
    }
}
