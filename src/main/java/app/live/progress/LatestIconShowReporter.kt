/*
 * Stateless function object that makes an OrientationEventReporter send
 * livesdk_reach_the_latest_icon_show through reportOnce, with null as its second argument.
 */
package app.live.progress

import app.live.room.OrientationEventReporter
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

internal object LatestIconShowReporter : (OrientationEventReporter) -> Unit {

    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    override fun invoke(helper: OrientationEventReporter) {
        // A patch installed in changeQuickRedirect replaces the body, and then no report is sent.
        val patchProxy = PatchProxy.proxy(arrayOf(helper), this, changeQuickRedirect, false, 40094)
        if (patchProxy.isSupported) {
            return
        }
        helper.reportOnce("livesdk_reach_the_latest_icon_show", null)
    }

}
