/*
 * A singleton RxJava error consumer that prints the stack trace of each throwable it receives,
 * unless the patch proxy reports that it has taken over the call.
 */
package app.live.interact.linkdistribute

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import io.reactivex.functions.Consumer

object ErrorPrintConsumer : Consumer<Throwable> {
    override fun accept(throwable: Throwable) {
        if (PatchProxy.proxy(arrayOf(throwable), this, changeQuickRedirect, false, 27219).isSupported) {
            return
        }
        throwable.printStackTrace()
    }

    var changeQuickRedirect: ChangeQuickRedirect? = null
}
