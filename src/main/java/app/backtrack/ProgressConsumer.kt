/*
 * Forwards each progress value from an Rx stream to the presenter's state holder.
 * TransformStartAction subscribes it as the onNext handler of the download, so every emitted Float
 * becomes a progress update.
 */
package app.backtrack

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import io.reactivex.functions.Consumer

class ProgressConsumer<T>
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
                34876
            ).isSupported
        ) {
            return
        }
        // The cast throws on null or a non-Float; in a lambda subscriber RxJava then disposes the
        // stream and hands the exception to its error consumer.
        presenter.stateHolder.updateProgress(aFloat as Float)
    }

    companion object {
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
