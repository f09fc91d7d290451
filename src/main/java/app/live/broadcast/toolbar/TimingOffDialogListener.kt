/*
 * Logs a show event when the timing-off action sheet appears; dismissing the sheet does nothing.
 */
package app.live.broadcast.toolbar

import app.live.stats.EventTracker
import live.search.params.EventParams
import com.bytedance.android.livesdkapi.depend.model.live.Room

class TimingOffDialogListener : ActionSheetFragment.VisibilityListener {
    override fun onShow() {
        EventTracker.getInstance().track("timing_off_option_show", null,
            Room::class.java, EventParams::class.java)
    }
    override fun onDismiss() {
    }
}
