/*
 * Error consumer for an Rx stream. Unless PatchProxy handles the call, it clears the controller's
 * loading flag on any throwable, null included.
 */
package app.live.feed.drawer2

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import io.reactivex.functions.Consumer

class CastStateObserver<T>(private val controller: DrawerController) : Consumer<Throwable?> {

    companion object {
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun accept(throwable: Throwable?) {
        if (PatchProxy.proxy(
                arrayOf<Any?>(throwable),
                this,
                changeQuickRedirect,
                false,
                59259
            ).isSupported
        ) {
            return
        }
        // The error itself is neither kept nor logged; only the flag is reset.
        controller.isLoading = false
    }
}
