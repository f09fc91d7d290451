/*
 * Drives a toolbar entry for the scheduled close timer, whose icon and label follow
 * CountdownManager's remaining time. onLoad binds the DataCenter, logs a show event, finds the
 * icon and name views, registers the countdown listener and paints the current state; onUnload
 * removes that listener. A click logs an event and puts the portrait flag into the DataCenter
 * under cmd_show_schedule_close_action_sheet. updateState picks drawables by timer state and
 * orientation, and sets the label from the remaining time.
 */
package app.live.interact.popup

import app.live.broadcast.toolbar.ToolbarManager3
import android.view.View
import android.widget.TextView
import app.live.stats.EventTracker
import app.common.util.ScreenUtils2
import app.common.util.isPortrait
import app.live.vs.toolbar.CountdownManager
import app.ui.util.TimeFormatter2
import com.bytedance.android.livesdk.chatroom.vs.R
import com.bytedance.ies.sdk.widgets.DataCenter

class ScheduleCloseItem : ToolbarManager3.ToolbarListener {

    private var iconView: View? = null
    private var nameView: TextView? = null
    private var dataCenter: DataCenter? = null

    override fun onLoad(view: View, dataCenter: DataCenter) {
        val context = view.context
        this.dataCenter = dataCenter
        EventTracker.of(dataCenter).track("timing_off_icon_show", null)
        iconView = view.findViewById(R.id.icon)
        nameView = view.findViewById(R.id.name)

        // The listener stays registered with the shared CountdownManager until onUnload removes
        // it. Until then, each tick redraws these views.
        CountdownManager.addListener(countdownListener)
        updateState()
    }

    override fun onClick(view: View?) {
        val center = dataCenter ?: return
        EventTracker.of(center).track("timing_off_icon_click", null)
        // center and dataCenter are the same object at this point, so the value put is the
        // non-null isPortrait result for the bound center.
        center.put("cmd_show_schedule_close_action_sheet", dataCenter?.let { isPortrait(it) })
    }

    override fun onUnload(view: View, dataCenter: DataCenter) {
        CountdownManager.removeListener(countdownListener)
    }

    private val countdownListener = object : CountdownManager.Listener {
        override fun onStart() {
        }

        // Tick, finish and reset change the label; start leaves it until the next tick.
        override fun onTick(millis: Long) {
            updateState()
        }

        override fun onFinish() {
            updateState()
        }

        override fun onReset() {
            updateState()
        }
    }

    private fun updateState() {
        val countdown = CountdownManager.remainingMillis
        // -2 表示未设置定时关闭
        if (countdown == -2L) {
            // In the unset state, only portrait dims the icon to 0.7 alpha; landscape stays fully
            // opaque.
            if (dataCenter?.let { isPortrait(it) } == true) {
                iconView?.setBackgroundResource(R.drawable.garvinia_vs_schedule_close_portrait)
                iconView?.alpha = 0.7f
            } else {
                iconView?.setBackgroundResource(R.drawable.garvinia_vs_schedule_close_landscape)
                iconView?.alpha = 1f
            }
            nameView?.apply {
                text = ScreenUtils2.getString(R.string.garvinia_vs_schedule_close)
                setTextColor(ScreenUtils2.getColor3(R.color.garvinia_std_text_white_3))
            }
        } else {
            if (dataCenter?.let { isPortrait(it) } == true) {
                iconView?.setBackgroundResource(R.drawable.garvinia_vs_schedule_close_active_portrait)
            } else {
                iconView?.setBackgroundResource(R.drawable.garvinia_vs_schedule_close_active_landscape)
            }
            nameView?.setTextColor(
                ScreenUtils2.getColor3(
                    R.color.garvinia_vs_only_ta_item_selected_color
                )
            )
            // Any value other than -2 counts as an active timer. -1 shows the until-now string,
            // and any other value, for example 90000, is formatted by TimeFormatter2.format.
            nameView?.text = if (countdown == -1L) {
                ScreenUtils2.getString(R.string.garvinia_vs_schedule_close_until_now)
            } else {
                TimeFormatter2.format(countdown)
            }
        }
    }
}
