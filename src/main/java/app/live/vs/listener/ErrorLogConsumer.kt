/*
 * Logs each error's message under the VSPaidBlockWidget tag and otherwise swallows the error. It
 * is a stateless RxJava error consumer shared through INSTANCE.
 */
package app.live.vs.listener

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import app.logging.LogUtils
import io.reactivex.functions.Consumer

class ErrorLogConsumer<T> : Consumer<Throwable> {

    companion object {
        @JvmField
        public var changeQuickRedirect: ChangeQuickRedirect? = null
        @JvmField
        public val INSTANCE: ErrorLogConsumer<*> = ErrorLogConsumer<Throwable>()
    }

    override fun accept(throwable: Throwable) {
        // When a Robust patch handles the call, nothing is logged here.
        if (PatchProxy.proxy(arrayOf<Any?>(throwable), this, changeQuickRedirect, false, 55061).isSupported) {
            return
        }
        LogUtils.error("VSPaidBlockWidget", throwable.message)
    }
}
