/*
 * Passes each throwable it receives to the shared error consumer in RxTransformers, unless the
 * Robust patch proxy takes over the call first.
 */
package app.live.tasks.handlers

import app.common.util.rx.RxTransformers
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import io.reactivex.functions.Consumer

object ErrorConsumer : Consumer<Throwable> {

    override fun accept(t: Throwable?) {
        // A supported proxy result replaces the method body, so the throwable is not forwarded.
        if (PatchProxy.proxy(
                arrayOf<Any?>(t),
                this,
                changeQuickRedirect,
                false,
                34181
            ).isSupported
        ) {
            return
        }
        // The throwable is forwarded to the shared error consumer.
        val errorConsumer = RxTransformers.errorConsumer
        errorConsumer.accept(t)
    }

    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null
}
