/*
 * Runs once when the delay timer from scheduleHourly fires. It invokes the block straight away and
 * then starts an hourly repeat, registered in the shared CompositeDisposable.
 */
package app.rank.entrance

import app.common.util.rx.addTo
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer
import java.util.concurrent.TimeUnit

class PeriodicActionConsumer<T>(
    private val disposables: CompositeDisposable,
    deltaTime: Long,
    private val unit: TimeUnit,
    private val block: () -> Unit
) : Consumer<T> {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

    }


    override fun accept(t: T) {
        if (PatchProxy.proxy(
                arrayOf<Any?>(t),
                this,
                changeQuickRedirect,
                false,
                83813
            ).isSupported
        ) {
            return
        }
        // The block runs before the interval starts, so the next run comes one hour later and
        // there is no double run at the handoff.
        block()
        repeatHourly(block).addTo(disposables)
    }
}
