/*
 * An Rx error consumer that prints each throwable's stack trace unless a patch redirect handles
 * the call. The argument must be a Throwable, or the cast throws.
 */
package app.interact.link

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

import io.reactivex.functions.Consumer

object PrintStackTraceConsumer : Consumer<Any?> {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    override fun accept(th: Any?) {
        if (PatchProxy.proxy(arrayOf<Any?>(th as Throwable), this, changeQuickRedirect, false, 21962).isSupported) {
            return
        }
        th.printStackTrace()
    }
}
