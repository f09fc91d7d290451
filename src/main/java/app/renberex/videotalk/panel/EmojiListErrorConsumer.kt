/*
 * Error handler for the emoji list request that passes the Throwable to onEmojiListError; unlike
 * the detail error path, it changes no presenter flag.
 */
package app.renberex.videotalk.panel

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import io.reactivex.functions.Consumer

class EmojiListErrorConsumer<T>(@JvmField val presenter: BaseTalkPresenter) : Consumer<T> {
    override fun accept(t: T & Any) {
        val error = t as Throwable
        if (!PatchProxy.proxy(arrayOf<Any>(error), this, changeQuickRedirect, false, 22108).isSupported) {
            // With no attached view, the error is dropped without being logged.
            if (presenter.attachedView != null) {
                presenter.attachedView!!.onEmojiListError(error)
            }
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
