/*
 * Rx error consumer that prints the received throwable's stack trace and then runs an optional
 * callback.
 */
package app.live.task.rx

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import io.reactivex.functions.Consumer

class ErrorConsumer<T>(private val onError: (() -> Unit)?) : Consumer<T> {
    /**
     * Casts the value to Throwable first; when the PatchProxy result is supported, the rest is
     * skipped.
     */
    override fun accept(throwable: T?) {
        val error = throwable as Throwable?
        if (PatchProxy.proxy(arrayOf<Any?>(error), this, changeQuickRedirect, false, 80091).isSupported) {
            return
        }
        error!!.printStackTrace()
        onError?.invoke()
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
