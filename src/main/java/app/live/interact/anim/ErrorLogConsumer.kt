/*
 * Rx error handler that prints the stack trace of the Throwable it receives and ignores null. The
 * shared INSTANCE is passed as the error callback, for example by
 * GuestLayoutManager.requestLayoutConfig.
 */
package app.live.interact.anim

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import io.reactivex.functions.Consumer

class ErrorLogConsumer<T> : Consumer<T> {

    override fun accept(t: T) {
        val error = t as Throwable?
        if (!PatchProxy.proxy(arrayOf<Any?>(error), this, changeQuickRedirect, false, 16499).isSupported && error != null) {
            error.printStackTrace()
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        @JvmField
        val INSTANCE = ErrorLogConsumer<Any?>()
    }
}
