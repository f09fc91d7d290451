/*
 * Ignores the emitted tick and reloads the host's finished-anchor list; the value must be a boxed
 * Long, because an Int or other Number fails the cast.
 */
package app.live.multianchor.pk

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import io.reactivex.functions.Consumer

internal class PkTimeoutConsumer<T>(
    private val host: MultiAnchorPkDataContext
) : Consumer<T> {
    override fun accept(value: T) {
        val tick = value as Long
        if (PatchProxy.proxy(arrayOf(tick), this, changeQuickRedirect, false, 18770).isSupported) {
            return
        }
        host.loadFinishedAnchors()
    }

    companion object {
        private var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
