/*
 * Shared Rx error consumer that prints the stack trace of each Throwable it receives, unless a
 * Robust patch handles the call.
 */
package app.live.interact.multianchor

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import io.reactivex.functions.Consumer

class ErrorLogConsumer<T> : Consumer<T> {

    companion object {

        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        @JvmField val instance = ErrorLogConsumer<Any>()

    }

    override fun accept(t: T) {
        // The cast comes before the patch check, so a non-Throwable item throws even when a patch
        // is installed.
        val error = t as Throwable
        if (PatchProxy.proxy(arrayOf<Any>(error), this, changeQuickRedirect, false, 18996).isSupported) {
            return
        }
        error.printStackTrace()
    }

}
