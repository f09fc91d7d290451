/*
 * Reports a timing_off_option_show event through the widget's data-center tracker each time the
 * action sheet opens; dismissal is ignored.
 */
package app.live.vs.toolbar

import app.live.stats.EventTracker
import app.live.actionsheet.ActionSheet
import com.bytedance.android.livesdk.chatroom.vs.toolbar.widget.VSScheduleCloseWidget
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class ScheduleCloseShowListener(private val widget: VSScheduleCloseWidget) :
    ActionSheet.Listener {
    override fun onShow() {
        if (PatchProxy.proxy(emptyArray<Any>(),
                this,
                changeQuickRedirect,
                false,
                54334).isSupported) {
            return
        }
        // The show event carries no extra parameters.
        EventTracker.of(widget.dataCenter).track("timing_off_option_show", null)
    }

    override fun onDismiss() {
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
