/*
 * Error callback paired with ApplyDetailConsumer in loadAnchorFriends: it casts the emitted value
 * to Throwable and passes it to the presenter's view through showError, unless a Robust patch
 * takes the call first.
 */
package app.live.interact.invite

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import io.reactivex.functions.Consumer

class ApplyErrorConsumer<T>(private val presenter: ApplyListPresenter) : Consumer<T> {
    @Throws(Exception::class)
    override fun accept(throwable: T) {
        val p = PatchProxy.proxy(arrayOf<Any?>(throwable), this, changeQuickRedirect, false, 15574)
        if (p.isSupported) {
            return
        }

        presenter.view.showError(throwable as Throwable)
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
