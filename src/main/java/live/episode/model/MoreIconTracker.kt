/*
 * Sends the more_machine_icon_show event at most once per side for each instance, keeping separate
 * flags for the front and back icons.
 */
package live.episode.model

import app.live.stats.EventTracker
import com.bytedance.ies.sdk.widgets.DataCenter
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class MoreIconTracker(var dataCenter: DataCenter) {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    var frontIconShown = false
    var backIconShown = false

    fun reportMoreIconShow(isFront: Boolean) {
        if (PatchProxy.proxy(
                arrayOf<Any>(
                    isFront
                ), this, changeQuickRedirect, false, 48481
            ).isSupported
        ) {
            return
        }
        // Calls with true, true, false send two events, because the repeated front call is
        // dropped. The event carries an empty argument map, so front and back shows look the same
        // in it.
        if (isFront && !frontIconShown || !isFront && !backIconShown) {
            val eventTracker = EventTracker.of(dataCenter)
            val args = mutableMapOf<String, Any>()
            eventTracker.track("more_machine_icon_show", args)
            if (isFront) {
                frontIconShown = true
            } else {
                backIconShown = true
            }
        }
    }
}
