/*
 * Applies a timed-close option picked from an action sheet to the shared CountdownManager and
 * reports the choice. The item's type becomes CountdownManager.state. Each state decides how the
 * countdown and the widget's progress listener behave, shows a toast through VSScheduleCloseWidget
 * and sets a status string. That status is then sent as vs_timingoff_type with a
 * timing_off_option_click event.
 */
package app.live.vs.toolbar

import app.live.stats.EventTracker
import app.common.util.ResUtil
import app.live.actionsheet.ActionSheet
import app.vs.floatwindow.FloatWindowHelper
import com.bytedance.android.livesdk.chatroom.vs.R
import com.bytedance.android.livesdk.chatroom.vs.toolbar.widget.VSScheduleCloseWidget
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class ScheduleCloseItemListener(private val widget: VSScheduleCloseWidget) :
    ActionSheet.ItemClickListener {
    override fun onItemClick(item: ActionSheet.Item) {
        if (PatchProxy.proxy(
                arrayOf(item),
                this,
                changeQuickRedirect,
                false,
                54333
            ).isSupported) {
            return
        }
        val countdownManager = CountdownManager
        // Picking the option that is already active does nothing, so no toast or click event is
        // sent.
        if (countdownManager.state == item.type) {
            return
        }
        countdownManager.state = item.type
        val manager = CountdownManager
        when (manager.state) {
            // State 0 stops any countdown and progress listening, and sets remainingMillis to -2,
            // unlike the -1 used by state 1.
            0 -> {
                VSScheduleCloseWidget.unbindProgressListener(widget)
                manager.tickDisposable?.dispose()
                manager.remainingMillis = -2L
                manager.status = "not_start"
            }

            // State 1 drops any running tick, sets remainingMillis to -1, listens to playback
            // progress instead of counting down, and sets FloatWindowHelper.suppressed.
            1 -> {
                manager.tickDisposable?.dispose()
                manager.remainingMillis = -1L
                if (!PatchProxy.proxy(arrayOf<Any>(widget), null,
                        VSScheduleCloseWidget.changeQuickRedirect, true, 54341).isSupported) {
                    widget.addProgressListener()
                }
                val tip = ResUtil.getString(R.string.garvinia_vs_schedule_close_active_toast_2)
                VSScheduleCloseWidget.showActiveToast(widget, tip)
                manager.status = "until_the_episode"
                FloatWindowHelper.suppressed = true
            }

            2 -> {
                VSScheduleCloseWidget.unbindProgressListener(widget)
                // 1800000 ms is 30 minutes, which matches the 30 passed into the toast text.
                manager.startCountdown(1800000L)
                val tip = ResUtil.getFormattedString(
                    R.string.garvinia_vs_schedule_close_active_toast_3,
                    30L
                )
                VSScheduleCloseWidget.showActiveToast(widget, tip)
                manager.status = "30min"
            }

            3 -> {
                VSScheduleCloseWidget.unbindProgressListener(widget)
                // 3600000 ms is 60 minutes, which matches the 60 in the toast.
                manager.startCountdown(3600000L)
                val tip = ResUtil.getFormattedString(
                    R.string.garvinia_vs_schedule_close_active_toast_3,
                    60L
                )
                VSScheduleCloseWidget.showActiveToast(widget, tip)
                manager.status = "60min"
            }

            4 -> {
                VSScheduleCloseWidget.unbindProgressListener(widget)
                // 60000 ms is one minute. This branch sets no status, so the event below carries
                // whatever status was set before.
                manager.startCountdown(60000L)
                VSScheduleCloseWidget.showActiveToast(
                    widget,
                    ResUtil.getFormattedString(
                        R.string.garvinia_vs_schedule_close_active_toast_3,
                        1
                    ) + "(\u6d4b\u8bd5)"
                )
            }

            else -> {
                // Any other type only sets the status to cancel; the countdown and the progress
                // listener are left as they were.
                manager.status = "cancel"
            }
        }
        val tracker = EventTracker.of(widget.dataCenter)
        tracker.track("timing_off_option_click",
            mapOf(Pair("vs_timingoff_type", manager.status)))
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
