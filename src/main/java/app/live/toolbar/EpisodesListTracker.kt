/*
 * A single function object that, given an orientation event reporter, asks it to report the
 * "episodes_list_show" event once with an empty parameter map, unless a patch redirect handles the
 * call first.
 */
package app.live.toolbar

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import app.live.room.OrientationEventReporter
import java.util.Collections

internal object EpisodesListTracker :
        Function1<OrientationEventReporter, Unit> {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    override fun invoke(reporter: OrientationEventReporter) {
        if (PatchProxy.proxy(arrayOf<Any?>(reporter), this, changeQuickRedirect, false, 46888).isSupported) {
            return
        }
        reporter.reportOnce("episodes_list_show", Collections.emptyMap())
    }
}
