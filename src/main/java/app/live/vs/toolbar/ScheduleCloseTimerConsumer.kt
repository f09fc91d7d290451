/*
 * Consumer that hides the schedule_close tip on the given TipDisplayer whenever it receives a
 * value. The value itself is ignored, so it fits a stream of any type T.
 */
package app.live.vs.toolbar

import app.widget.host.TipDisplayer
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import io.reactivex.functions.Consumer

class ScheduleCloseTimerConsumer<T>(private val tracker: TipDisplayer) : Consumer<T> {
    override fun accept(t: T?) {
        if (PatchProxy.proxy(arrayOf<Any?>(t),
                this,
                changeQuickRedirect,
                false,
                54335).isSupported) {
            return
        }
        tracker.hideTip("schedule_close")
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
