/*
 * Rx error consumer for Throwable. A call that PatchProxy reports as supported through
 * changeQuickRedirect returns early; any other call finishes without reporting the error.
 */
package app.live.interact.linkdistribute

import app.common.util.rx.RxTransformers
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import io.reactivex.functions.Consumer

object EmptyErrorConsumer : Consumer<Throwable?> {
    var changeQuickRedirect: ChangeQuickRedirect? = null
    override fun accept(throwable: Throwable?) {
        if (PatchProxy.proxy(arrayOf<Any?>(throwable), this, changeQuickRedirect, false, 27080).isSupported) {
            return
        }
        // Only reads errorConsumer; the throwable is not passed anywhere.
        RxTransformers.errorConsumer
    }
}
