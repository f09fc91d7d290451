/*
 * Stops a given subscription when a state-change event arrives and logs that it did so; the
 * content of the event is not inspected.
 */
package app.lottery.state

import app.live.stats.TaggedLogger
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer

class StopOnStateChangeConsumer(private val subscription: Disposable,
                                private val logger: TaggedLogger
) : Consumer<StateChangeEvent> {

    companion object {
        @JvmStatic
        var changeQuickRedirect: ChangeQuickRedirect? = null

    }

    override fun accept(t: StateChangeEvent) {
        var result = PatchProxy.proxy(arrayOf<Any>(t), this, changeQuickRedirect, false, 29435);
        if (result.isSupported) {
            return
        }
        // Disposing comes before logging, and each later event repeats both steps; calling dispose
        // on an already disposed Disposable has no further effect in RxJava.
        subscription.dispose()
        logger.info("stopped due to state change")
    }
}
