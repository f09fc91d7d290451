/*
 * Reports the relevant-live icon show event, tagged with the vs_icon_type value, using reportOnce
 * rather than the sendEvent call the click tracker uses.
 */
package app.live.relevant.vs

import app.live.room.OrientationEventReporter
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

object RelevantIconShowTracker : ((OrientationEventReporter) -> Unit) {

    override fun invoke(m: OrientationEventReporter) {
        // If a Robust patch is registered for invoke, it runs instead and nothing is reported.
        if (PatchProxy.proxy(arrayOf<Any>(m), this, changeQuickRedirect, false, 51414).isSupported) {
            return
        }
        m.reportOnce(
            "livesdk_relevant_live_icon_show",
            mapOf("vs_icon_type" to "only_relevant_live")
        )
    }

    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

}
