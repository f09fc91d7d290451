/*
 * Hands the error, which must be a Throwable, to the presenter view's showError.
 */
package app.live.interact.invite

import io.reactivex.functions.Consumer

/**
 *  请求出错时交给 view 显示错误
 */
class RetryErrorConsumer<T : Any> constructor(private val presenter: AnchorInvitePresenter) : Consumer<T> {

    override fun accept(t: T) {
        presenter.view.showError(t as Throwable)
    }
}
