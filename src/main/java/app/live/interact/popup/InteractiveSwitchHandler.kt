/*
 * Acts as a toolbar listener that shows and toggles the interactive-mode flag held by the player
 * context found from a DataCenter, and logs show and click events. onLoad stores the DataCenter
 * that onClick later uses to find that context again.
 */
package app.live.interact.popup

import app.live.broadcast.toolbar.ToolbarManager3
import android.view.View
import com.bytedance.android.livesdk.chatroom.vs.R
import com.bytedance.ies.sdk.widgets.DataCenter
import app.live.stats.EventTracker
import app.common.util.ResUtil
import app.common.util.ToastUtils
import app.live.room.VsPlayerContext

class InteractiveSwitchHandler  : ToolbarManager3.ToolbarListener {

    private var dataCenter: DataCenter? = null

    override fun onLoad(view: View, center: DataCenter) {
        this.dataCenter = center
        // A missing context or a null flag counts as off, so the icon starts unselected and "off"
        // is logged.
        val z = VsPlayerContext.findByCenter(center)?.enableInteractive?.value == true
        view.isSelected = z
        this.dataCenter?.let {
            val status = if (z) "on" else "off"
            EventTracker.of(it).track("interactive_switch_icon_show", mapOf("vs_switch_status" to status))
        }
    }

    override fun onClick(view: View?) {
        val liveRoomService = VsPlayerContext.findByCenter(dataCenter)
        // Without a context, nothing happens: no toggle, no toast and no click event.
        liveRoomService?: return
        // Treats a null value as off, as onLoad does.
        val enable = liveRoomService.enableInteractive.value == true
        // The icon state and toast below follow this new value; for example, off becomes on and
        // the "on" toast shows.
        liveRoomService.enableInteractive.value = !enable
        view?.isSelected = liveRoomService.enableInteractive.value!!
        if (liveRoomService.enableInteractive.value!!) {
            ToastUtils.showToast(ResUtil.getString(R.string.garvinia_vs_interactive_switch_on))
        } else {
            ToastUtils.showToast(ResUtil.getString(R.string.garvinia_vs_interactive_switch_off))
        }
        // 上报的是切换前的状态
        dataCenter?.let {
            val status = if (enable) "on" else "off"
            EventTracker.of(it).track("interactive_switch_icon_click", mapOf("vs_switch_status" to status))
        }

    }
}
