/*
 * Handles an Rx error by failing the backtrack through presenter.failBacktrack("app"), the same
 * result ErrorConsumer2 produces. The incoming value, null included, is neither inspected nor
 * recorded.
 */
package app.backtrack

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import io.reactivex.functions.Consumer

class ErrorLogConsumer<T>
    (
    private val presenter: BacktrackPresenter
) : Consumer<T?> {
    override fun accept(throwable: T?) {

        if (PatchProxy.proxy(
               arrayOf<Any?>(throwable),
                this,
                changeQuickRedirect,
                false,
                34881
            ).isSupported
        ) {
            return
        }
        // If the redirect hook claims the call, failBacktrack is skipped and the presenter is not
        // told about the error.
        presenter.failBacktrack("app")
    }

    companion object {
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
