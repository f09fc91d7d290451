/*
 * Handles the error branch of an RxJava subscription: whatever Throwable arrives, it hands the
 * host to ContentGrantMethod.finish and does nothing else with the error.
 */
package app.live.jsbridge

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import io.reactivex.functions.Consumer

class ErrorConsumer<T>(val host: ContentGrantMethod) : Consumer<Throwable> {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun accept(error: Throwable) {
        // When PatchProxy reports the call as supported, accept returns before the host is
        // finished.
        if (PatchProxy.proxy(
                arrayOf<Any?>(error),
                this,
                changeQuickRedirect,
                false,
                72456
            ).isSupported
        ) {
            return
        }
        ContentGrantMethod.finish(host)
    }
}
