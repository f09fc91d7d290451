/*
 * Provides one shared RxJava error consumer that prints each throwable's stack trace, unless
 * PatchProxy reports the call as handled.
 */
package app.live.interact.linkdistribute

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import io.reactivex.functions.Consumer

object StackTraceConsumer : Consumer<Throwable> {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null
    override fun accept(t: Throwable) {
        if (PatchProxy.proxy(
                arrayOf(t),
                this, changeQuickRedirect, false, 27137
            ).isSupported
        ) {
            return
        }
        t.printStackTrace()
    }
}
