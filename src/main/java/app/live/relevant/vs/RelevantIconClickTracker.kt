/*
 * Sends the relevant-live icon click event, tagged with the vs_icon_type value, through the
 * OrientationEventReporter passed to invoke.
 */
package app.live.relevant.vs

import app.live.room.OrientationEventReporter
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

object RelevantIconClickTracker : ((OrientationEventReporter) -> Unit) {

    override fun invoke(m: OrientationEventReporter) {
        // If a Robust patch is registered for invoke, it runs instead and nothing is sent.
        if (PatchProxy.proxy(arrayOf<Any>(m), this, changeQuickRedirect, false, 51413).isSupported) {
            return
        }
        m.sendEvent(
            "livesdk_relevant_live_icon_click",
            mapOf("vs_icon_type" to "only_relevant_live")
        )
    }

    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

}
