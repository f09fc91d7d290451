/*
 * Applies the timing-off option chosen in an action sheet to the shared CountdownTimer state and
 * the schedule-close widget, then logs the click with the resulting status. Ids 0 and 1 stop any
 * running timer, ids 2 to 4 start a fixed-length timer, and any other id only sets a cancel
 * status.
 */
package app.live.broadcast.toolbar

import app.common.util.ResUtil
import app.live.stats.EventTracker
import live.search.params.EventParams
import com.bytedance.android.livesdk.R
import com.bytedance.android.livesdk.chatroom.viewmodule.toolbar.ScheduleCloseWidget
import com.bytedance.android.livesdkapi.depend.model.live.Room

class TimingOffOptionListener(private val widget: ScheduleCloseWidget) : ActionSheetFragment.ItemClickListener {

    override fun onItemClick(item: ActionSheetFragment.ActionItem) {
        // Choosing the mode that is already active does nothing, and nothing is logged.
        if (item.id == CountdownTimer.count) {
            return
        }
        CountdownTimer.count = item.id
        when (CountdownTimer.count) {
            // In the off mode, remainingTime gets its own negative value, distinct from the -1
            // that option 1 uses.
            0 -> {
                ScheduleCloseWidget.unregisterWidgetListener(widget)
                CountdownTimer.timerDisposable?.dispose()
                CountdownTimer.remainingTime = -2L
                CountdownTimer.setStatus("not_start")
            }
            // No countdown runs for this option; the widget's progress listener is registered
            // instead.
            1 -> {
                CountdownTimer.timerDisposable?.dispose()
                CountdownTimer.remainingTime = -1L
                widget.registerProgressListener()
                ScheduleCloseWidget.showCloseToast(widget, ResUtil.getString(R.string.garvinia_vs_schedule_close_active_toast_2))
                CountdownTimer.setStatus("until_the_episode")
            }
            2 -> {
                ScheduleCloseWidget.unregisterWidgetListener(widget)
                // 1 * 30 * 60 * 1000 = 1,800,000 ms, which is 30 minutes; option 3 gives 3,600,000
                // ms.
                CountdownTimer.startTimer(1 * 30 * 60 * 1000L)
                ScheduleCloseWidget.showCloseToast(widget, ResUtil.getFormattedString(R.string.garvinia_vs_schedule_close_active_toast_3, 30L))
                CountdownTimer.setStatus("30min")
            }
            3 -> {
                ScheduleCloseWidget.unregisterWidgetListener(widget)
                CountdownTimer.startTimer(1 * 60 * 60 * 1000L)
                ScheduleCloseWidget.showCloseToast(widget, ResUtil.getFormattedString(R.string.garvinia_vs_schedule_close_active_toast_3, 60L))
                CountdownTimer.setStatus("60min")
            }
            4 -> {
                ScheduleCloseWidget.unregisterWidgetListener(widget)
                // This timer runs for 60,000 ms. The branch sets no status, so the logged event
                // carries whatever status was set before.
                CountdownTimer.startTimer(1 * 1 * 60 * 1000L)
                ScheduleCloseWidget.showCloseToast(widget, ResUtil.getFormattedString(R.string.garvinia_vs_schedule_close_active_toast_3, 1) + "(测试)")
            }
            else -> {
                // Unknown ids leave the timer and the widget untouched.
                CountdownTimer.setStatus("cancel")
            }
        }

        // This event is logged for every new selection, after the status has been updated.
        EventTracker.getInstance().track("timing_off_option_click", mapOf("vs_timingoff_type"
                    to CountdownTimer.status),
            Room::class.java, EventParams::class.java)

    }
}
