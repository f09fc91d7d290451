/*
 * Drives a toolbar toggle for the float window. onLoad shows its selected state and logs an icon
 * show. onClick flips the setting, asks for permission or shows a one-time notice, then hides the
 * item for good by storing a shown flag. onLoad must run before onClick, which reads dataCenter.
 */
package app.vs.floatwindow

import app.prefs.LiveSettingKeys2
import android.content.Context
import android.view.View
import app.live.stats.EventTracker
import app.live.broadcast.toolbar.ToolbarManager3
import app.live.dialog.FloatPermissionUtil
import app.prefs.LivePluginProperties
import app.prefs.PluginProperty
import com.bytedance.ies.sdk.widgets.DataCenter

class FloatWindowSwitchItem(val context: Context) : ToolbarManager3.ToolbarListener {
    // A new property handle is created on every access
    val openStateHolder: PluginProperty<Boolean>
        get() = PluginProperty("toolbar_vs_video_float_window_shown", false)

    override fun shouldShow(): Boolean {
        // Stays true until the first click stores true under toolbar_vs_video_float_window_shown.
        return openStateHolder.value == false
    }

    lateinit var dataCenter: DataCenter

    override fun onLoad(v: View, dataCenter: DataCenter) {
        v.isSelected =
            LiveSettingKeys2.VS_VIDEO_FLOAT_WINDOW_OPEN.value && FloatPermissionUtil.hasPermission(
                context
            )
        this.dataCenter = dataCenter
        EventTracker.of(dataCenter).track(
            "mini_window_setting_icon_show", mapOf(
                "vs_switch_status" to if (v.isSelected) "on" else "off"
            )
        )
    }

    override fun onClick(v: View?) {
        // Logs the state from before the toggle.
        EventTracker.of(dataCenter).track(
            "mini_window_setting_icon_click", mapOf(
                "vs_switch_status" to if (v?.isSelected == true) "on" else "off"
            )
        )
        if (v?.isSelected == true) {
            LiveSettingKeys2.VS_VIDEO_FLOAT_WINDOW_OPEN.value = false
        } else {
            // Without permission, the settings screen opens but the setting is still turned on
            // below, so the icon stays unselected until permission is granted.
            if (!FloatPermissionUtil.hasPermission(context)) {
                FloatWindowHelper.openPermissionSettings(context)
            } else if (!LiveSettingKeys2.VS_VIDEO_FLOAT_WINDOW_OPEN_NOTIFIED.value) {
                val dialog = FloatWindowNotifiedDialog(context)
                dialog.applyLayoutAndShow(dataCenter)
                LiveSettingKeys2.VS_VIDEO_FLOAT_WINDOW_OPEN_NOTIFIED.value = true
            }
            LiveSettingKeys2.VS_VIDEO_FLOAT_WINDOW_OPEN.value = true
            LiveSettingKeys2.VS_VIDEO_FLOAT_WINDOW_USED.value = true
        }
        v?.isSelected =
            LiveSettingKeys2.VS_VIDEO_FLOAT_WINDOW_OPEN.value && FloatPermissionUtil.hasPermission(
                context
            )
        openStateHolder.value = true
    }
}
