/*
 * Prints the stack trace of each error it receives, like PrintStackTraceConsumer but with a
 * different patch id. Non-Throwable input fails the cast.
 */
package app.interact.link

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

import io.reactivex.functions.Consumer

object StackTraceErrorConsumer : Consumer<Any?> {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    override fun accept(th: Any?) {
        if (PatchProxy.proxy(arrayOf<Any?>(th as Throwable), this, changeQuickRedirect, false, 21982).isSupported) {
            return
        }
        th.printStackTrace()
    }
}
