/*
 * Turns any error from an Rx stream into a failed backtrack by calling
 * presenter.failBacktrack("app"), ignoring the received value, null included. TransformStartAction
 * uses it as the error handler of its download subscription.
 */
package app.backtrack

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import io.reactivex.functions.Consumer

class ErrorConsumer2<T>
    (
    private val presenter: BacktrackPresenter
) : Consumer<T?> {
    override fun accept(throwable: T?) {

        if (PatchProxy.proxy(
               arrayOf<Any?>(throwable),
                this,
                changeQuickRedirect,
                false,
                34877
            ).isSupported
        ) {
            return
        }
        // RxJava delivers at most one error per subscription, so this runs at most once per
        // subscription it serves.
        presenter.failBacktrack("app")
    }

    companion object {
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
