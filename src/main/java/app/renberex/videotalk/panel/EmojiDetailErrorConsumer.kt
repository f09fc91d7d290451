/*
 * Error counterpart of EmojiDetailConsumer: it clears presenter.loadingDetail and reports the
 * Throwable through onDetailError when a view is attached.
 */
package app.renberex.videotalk.panel

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import io.reactivex.functions.Consumer

class EmojiDetailErrorConsumer<T>(@JvmField val presenter: BaseTalkPresenter) : Consumer<T> {
    override fun accept(t: T & Any) {
        // This cast throws ClassCastException if anything other than a Throwable arrives, and it
        // does so before any state changes.
        val error = t as Throwable
        if (!PatchProxy.proxy(arrayOf<Any>(error), this, changeQuickRedirect, false, 22110).isSupported) {
            presenter.loadingDetail = false
            if (presenter.attachedView != null) {
                presenter.attachedView!!.onDetailError(error)
            }
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
