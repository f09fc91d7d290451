/*
 * Toolbar listener that binds the interactive switch icon to the enable flag in InteractiveData.
 * onLoad stores the DataCenter, mirrors the flag into the icon's selected state and logs an
 * icon-show event; onClick toggles the flag, updates the icon, shows an on or off toast and logs a
 * click event. onClick does nothing until onLoad has stored a DataCenter.
 */
package app.interactive.episode

import android.view.View
import app.common.util.ScreenUtils2
import app.common.util.ToastUtils
import app.interactive.InteractiveData
import app.live.broadcast.toolbar.ToolbarManager3
import app.live.stats.EventTracker
import live.search.params.EventParams
import com.bytedance.android.live.interactivity.R
import com.bytedance.android.livesdkapi.depend.model.live.Room
import com.bytedance.ies.sdk.widgets.DataCenter

class InteractiveSwitchBinder : ToolbarManager3.ToolbarListener {

    private var dataCenter: DataCenter? = null

    override fun onLoad(view: View, center: DataCenter) {
        this.dataCenter = center
        // A missing InteractiveData or flag value counts as off.
        val isOn = InteractiveData.Factory.fromDataCenter(center)?.getEnableInteractive()?.value ?: false
        view.isSelected = isOn
        if (this.dataCenter != null) {
            EventTracker.getInstance().track(
                "interactive_switch_icon_show",
                hashMapOf("vs_switch_status" to if (isOn) "on" else "off"),
                Room::class.java,
                EventParams::class.java
            )
        }
    }

    override fun onClick(view: View?) {
        dataCenter?.let { InteractiveData.Factory.fromDataCenter(it) }?.let {
            // origin holds the state before toggling, and null counts as false, so a first click
            // turns the switch on.
            val origin = it.getEnableInteractive().value == true
            it.getEnableInteractive().value = !origin
            view?.isSelected = it.getEnableInteractive().value
            // The toast reflects the new value, read back after the write.
            if (it.getEnableInteractive().value == true) {
                ToastUtils.showToast(ScreenUtils2.getString(R.string.garvinia_vs_interactive_switch_on))
            } else {
                ToastUtils.showToast(ScreenUtils2.getString(R.string.garvinia_vs_interactive_switch_off))
            }
            dataCenter?.let { _ ->
                EventTracker.getInstance().track(
                    "interactive_switch_icon_click",
                    hashMapOf("vs_switch_status" to if (origin) "on" else "off"),
                    Room::class.java,
                    EventParams::class.java
                )
            }
        }
    }

}
