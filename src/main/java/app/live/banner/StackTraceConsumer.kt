/*
 * Serves as an RxJava error consumer that prints the stack trace of each Throwable, unless
 * PatchProxy reports the call as supported, in which case nothing is printed.
 */
package app.live.banner

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import io.reactivex.functions.Consumer

object StackTraceConsumer : Consumer<Throwable> {
    override fun accept(throwable: Throwable) {
        if (!PatchProxy.proxy(
                arrayOf<Any?>(throwable),
                this,
                changeQuickRedirect,
                false,
                44842
            ).isSupported
        ) {
            throwable.printStackTrace()
        }
    }

    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null
}
