/*
 * Passes a failed emoji query's Throwable to the presenter's attached view as onQueryFailed, and
 * does nothing once no view is attached. A patch can take over accept first.
 */
package app.interact.panel

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import io.reactivex.functions.Consumer

class EmojiErrorConsumer<T>(
    val presenter: McStatusRequester
) : Consumer<Throwable> {
    override fun accept(t: Throwable) {
        if (PatchProxy.proxy(arrayOf<Any>(t), this, changeQuickRedirect, false, 24897).isSupported) {
            return
        }
        presenter.attachedView?.onQueryFailed(t)
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
