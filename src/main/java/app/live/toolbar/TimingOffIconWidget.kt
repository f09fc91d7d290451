/*
 * Renders a toolbar icon that mirrors the shared CountdownTimer. onLoad binds the icon and name
 * views, registers a countdown listener and draws once, and onUnload removes that listener. Each
 * tick or finish redraws through updateView, which picks drawables by orientation and text by the
 * remaining time. A click logs the timer status and asks the DataCenter to show the schedule-close
 * action sheet. Views and DataCenter stay null until onLoad, so updates before it change nothing.
 */
package app.live.toolbar

import android.view.View
import android.widget.TextView
import app.common.util.CoroutineUtils
import app.common.util.ScreenUtils2
import app.common.util.isPortrait
import app.live.broadcast.toolbar.CountdownTimer
import app.live.broadcast.toolbar.ToolbarManager3.ToolbarListener
import app.live.stats.EventTracker
import app.ui.util.TimeFormatter2
import live.search.params.EventParams
import com.bytedance.android.livesdk.R
import com.bytedance.android.livesdkapi.depend.model.live.Room
import com.bytedance.ies.sdk.widgets.DataCenter
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class TimingOffIconWidget : ToolbarListener {
    /**
     * Set in onLoad, and onClick does nothing while it is null.
     */
    private var dataCenter: DataCenter? = null
    private var icon: View? = null
    private var nameView: TextView? = null
    /**
     * This same instance is passed to addListener in onLoad and to removeListener in onUnload.
     */
    val listener: CountdownTimer.CountdownListener = object : CountdownTimer.CountdownListener {
        override fun onTick(timeMillis: Long) {
            if (PatchProxy.proxy(arrayOf<Any?>(timeMillis), this, changeQuickRedirect, false, 47455).isSupported) {
                return
            }
            updateView()
        }
        override fun onFinish() {
            if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 47452).isSupported) {
                return
            }
            updateView()
        }
        // A reset does not redraw, so the view keeps its last state until the next tick, finish or
        // load.
        override fun onReset() {
            if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 47454).isSupported) {
                return
            }
        }
    }

    /**
     * Branches on CountdownTimer.remainingTime. With -2 it draws the plain close drawable and
     * close label. With -1 it draws the active drawable and the until-now label. Any other value
     * draws the active drawable with that value formatted by TimeFormatter2.
     */
    private fun updateView() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 47456).isSupported) {
            return
        }
        if (CountdownTimer.remainingTime == -2L) {
            // Portrait draws at 0.7 alpha and landscape at full alpha. A null DataCenter counts as
            // landscape.
            if (dataCenter?.let { isPortrait(it) } == true) {
                icon?.setBackgroundResource(R.drawable.garvinia_vs_schedule_close_portrait)
                icon?.alpha = 0.7f
            } else {
                icon?.setBackgroundResource(R.drawable.garvinia_vs_schedule_close_landscape)
                icon?.alpha = 1f
            }
            nameView?.run {
                text = ScreenUtils2.getString(R.string.garvinia_vs_schedule_close)
                setTextColor(ScreenUtils2.getColor3(R.color.garvinia_std_text_white_3))
            }
        } else {
            if (dataCenter?.let { isPortrait(it) } == true) {
                icon?.setBackgroundResource(R.drawable.garvinia_vs_schedule_close_active_portrait)
            } else {
                icon?.setBackgroundResource(R.drawable.garvinia_vs_schedule_close_active_landscape)
            }
            // Reset to 1 in this branch because the -2 branch may have left it at 0.7.
            icon?.alpha = 1f
            val milliseconds = CountdownTimer.remainingTime
            nameView?.setTextColor(ScreenUtils2.getColor3(R.color.garvinia_vs_only_ta_item_selected_color))
            nameView?.text =
                    if (milliseconds == -1L) {
                        ScreenUtils2.getString(R.string.garvinia_vs_schedule_close_until_now)
                    } else {
                        TimeFormatter2.format(milliseconds)
                    }
        }
    }

    /**
     * Logs the timer status, then posts cmd_show_schedule_close_action_sheet with the portrait
     * flag as its value. Without a DataCenter, neither the log nor the command happens.
     */
    override fun onClick(view: View?) {
        if (PatchProxy.proxy(arrayOf<Any?>(view), this, changeQuickRedirect, false, 47460).isSupported) {
            return
        }
        dataCenter?.let {
            EventTracker.getInstance().sendLog(
                    "timing_off_icon_click",
                    CoroutineUtils.pairsToMap(
                            "vs_timingoff_type" to CountdownTimer.status
                    ),
                    Room::class.java, EventParams::class.java)
            it.put(
                    "cmd_show_schedule_close_action_sheet", (dataCenter?.let { isPortrait(it) })
            )
        }
    }

    override fun onLoad(view: View, dataCenter: DataCenter) {
        if (PatchProxy.proxy(arrayOf<Any?>(view, dataCenter), this, changeQuickRedirect, false, 47457).isSupported) {
            return
        }
        val context = view.context
        this.dataCenter = dataCenter
        // Logged before the views are bound, using the timer status at load time.
        EventTracker.getInstance().sendLog(
                "timing_off_icon_show",
                CoroutineUtils.pairsToMap(
                        "vs_timingoff_type" to CountdownTimer.status
                ),
                Room::class.java, EventParams::class.java)
        icon = view.findViewById(R.id.icon)
        nameView = view.findViewById(R.id.name)
        // Registered before the first draw, so every later tick or finish also redraws.
        CountdownTimer.addListener(listener)
        updateView()
    }

    /**
     * Only the listener is released, and the views and DataCenter stay referenced.
     */
    override fun onUnload(view: View, dataCenter: DataCenter) {
        if (PatchProxy.proxy(arrayOf<Any?>(view, dataCenter), this, changeQuickRedirect, false, 47459).isSupported) {
            return
        }
        CountdownTimer.removeListener(listener)
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
