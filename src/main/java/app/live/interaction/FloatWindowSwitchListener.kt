/*
 * Handles the float-window switch in PlaySettingDialog. Turning it off saves
 * LIVE_VIDEO_FLOAT_WINDOW_OPEN as false and tracks a "mini_window_setting_close" click event with
 * the dialog's roomType as "request_page". Turning it on saves true and reports the open through
 * MiniWindowReporter. If FloatPermissionUtil finds no permission for the dialog's context, the
 * listener also dismisses the dialog and calls FloatWindowGuide.prepareFloatWindow.
 */
package app.live.interaction

import live.floatwindow.FloatWindowGuide
import live.floatwindow.MiniWindowReporter
import app.live.stats.EventTracker
import live.search.params.EventParam
import live.search.params.EventParams
import app.live.dialog.FloatPermissionUtil
import app.prefs.LiveSettingKeys2
import live.util2.LiveUtils
import com.bytedance.android.livesdk.chatroom.ui.LiveSwitchButton
import com.bytedance.android.livesdkapi.depend.model.live.Room
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

/* 悬浮窗开关监听 */
class FloatWindowSwitchListener(
    val dialog: PlaySettingDialog
) : LiveSwitchButton.OnCheckedChangeListener {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun onCheckedChanged(switchButton: LiveSwitchButton?, isChecked: Boolean) {
        // When PatchProxy reports the call as supported, nothing else runs; the checked state goes
        // into the argument array as a Byte, 1 for on and 0 for off.
        if (PatchProxy.proxy(arrayOf<Any?>(switchButton, (if (isChecked) 1 else 0).toByte()), this, changeQuickRedirect, false, 43072).isSupported) {
            return
        }

        if (!isChecked) {
            // 用户关闭开关
            LiveSettingKeys2.LIVE_VIDEO_FLOAT_WINDOW_OPEN.setValue(false)

            // 上报
            val reporter = MiniWindowReporter.Companion.getInstance()
            val requestPage = dialog.roomType

            // The setting is already stored as false at this point, so a supported result here
            // skips only the tracking.
            if (!PatchProxy.proxy(arrayOf<Any?>(requestPage), reporter, MiniWindowReporter.changeQuickRedirect, false, 60820).isSupported) {
                val tracker = EventTracker.getInstance()
                val data = LiveUtils.singletonMap("request_page", requestPage)
                // These are the varargs tail for track: the event's belong, page and type, an
                // "out" EventParam, and the Room class.
                val params = arrayOfNulls<Any>(3)
                val event = EventParams()
                event.eventBelong = "live_view"
                event.eventPage = "live_detail"
                event.eventType = "click"
                params[0] = event
                params[1] = EventParam("out", "")
                params[2] = Room::class.java
                tracker.track("mini_window_setting_close", data as Map<String, *>, *params)
            }
        } else if (isChecked) {
            // 用户开启开关
            val guide = FloatWindowGuide
            if (FloatPermissionUtil.hasPermission(dialog.context)) {
                LiveSettingKeys2.LIVE_VIDEO_FLOAT_WINDOW_OPEN.setValue(true)
                MiniWindowReporter.Companion.getInstance().reportSettingOpen(dialog.roomType)
            } else if (!FloatPermissionUtil.hasPermission(dialog.context)) {
                dialog.dismiss()
                LiveSettingKeys2.LIVE_VIDEO_FLOAT_WINDOW_OPEN.setValue(true)
                FloatWindowGuide.prepareFloatWindow(dialog.context)
                MiniWindowReporter.Companion.getInstance().reportSettingOpen(dialog.roomType)
            }
        }
    }
}
