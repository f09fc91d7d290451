/*
 * Reports the error through ErrorToaster with the context of the presenter's view, a Fragment; the
 * value must be a Throwable.
 */
package app.live.interact.invite

import androidx.fragment.app.Fragment
import app.common.util.ErrorToaster
import io.reactivex.functions.Consumer

/**
 *  请求出错时弹出错误提示
 */
class ToastErrorConsumer<T : Any> constructor(private val presenter: AnchorInvitePresenter) : Consumer<T> {

    override fun accept(t: T) {
        val view: Fragment = presenter.view
        ErrorToaster.showError(view.context, t as Throwable)
    }
}
