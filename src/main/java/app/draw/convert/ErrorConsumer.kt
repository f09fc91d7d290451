/*
 * Adapts an RxJava error Consumer to DrawDataListener.onError, so a stream failure reaches the
 * listener unless PatchProxy reports the call as supported. It is the error-side counterpart of
 * DrawDataConsumer.
 */
package app.draw.convert

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import io.reactivex.functions.Consumer

class ErrorConsumer<T> internal constructor(private val listener: DrawDataListener) : Consumer<Throwable> {
    override fun accept(throwable: Throwable) {
        if (!PatchProxy.proxy(
                arrayOf<Any>(throwable),
                this,
                changeQuickRedirect,
                false,
                57343
            ).isSupported
        ) {
            listener.onError(throwable)
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
