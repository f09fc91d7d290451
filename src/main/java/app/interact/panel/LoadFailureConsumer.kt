/*
 * Handles a failed user-info load by clearing the presenter's isLoading flag before notifying the
 * view. The flag is already false when onLoadFailed runs, and nothing reaches the view once it is
 * detached.
 */
package app.interact.panel

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import io.reactivex.functions.Consumer

class LoadFailureConsumer<T>(
    val presenter: McStatusRequester
) : Consumer<Throwable> {
    override fun accept(t: Throwable) {
        if (PatchProxy.proxy(arrayOf<Any>(t), this, changeQuickRedirect, false, 24899).isSupported) {
            return
        }
        presenter.isLoading = false
        presenter.attachedView?.onLoadFailed(t)
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
