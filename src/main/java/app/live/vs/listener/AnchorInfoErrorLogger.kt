/*
 * Logs every throwable it receives under the VSAnchorInfoWidget tag, and needs no state because it
 * is a singleton object.
 */
package app.live.vs.listener

import app.logging.LogUtils
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import io.reactivex.functions.Consumer

object AnchorInfoErrorLogger : Consumer<Throwable> {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    override fun accept(throwable: Throwable) {
        if (PatchProxy.proxy(arrayOf<Any>(throwable), this, changeQuickRedirect, false, 54780).isSupported) {
            return
        }
        // Only the message is logged, not the throwable itself, so no stack trace is written.
        LogUtils.error("VSAnchorInfoWidget", throwable.message)
    }
}
