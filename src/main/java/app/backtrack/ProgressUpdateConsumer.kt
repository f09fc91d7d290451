/*
 * Passes progress values from an Rx stream to presenter.stateHolder.updateProgress, one call per
 * value and in arrival order, the same way ProgressConsumer does.
 */
package app.backtrack

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import io.reactivex.functions.Consumer

class ProgressUpdateConsumer<T>
    (
    private val presenter: BacktrackPresenter
) :
    Consumer<T?> {
    override fun accept(aFloat: T?) {
        if (PatchProxy.proxy(
               arrayOf<Any?>(aFloat),
                this,
                changeQuickRedirect,
                false,
                34880
            ).isSupported
        ) {
            return
        }

        // A null or non-Float value makes this cast throw before the state holder is touched.
        val f = aFloat as Float
        presenter.stateHolder.updateProgress(f)
    }

    companion object {
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
