/*
 * Error callback for the give-up request: it drops the Throwable and writes only a fixed "error"
 * info line under the giveUpLinkPaid tag, so no detail of the failure is kept.
 */
package app.sytato.bid

import app.logging.LogUtils
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import io.reactivex.functions.Consumer

object GiveUpErrorConsumer : Consumer<Throwable> {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    override fun accept(error: Throwable) {
        if (PatchProxy.proxy(arrayOf<Any>(error), this, changeQuickRedirect, false, 16174).isSupported) {
            return
        }
        LogUtils.info("giveUpLinkPaid", "error")
    }
}
