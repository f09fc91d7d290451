/*
 * Keeps shared float-window flags and answers whether the float window counts as open, which needs
 * the VS_VIDEO_FLOAT_WINDOW_OPEN setting on and FloatPermissionUtil reporting permission.
 */
package app.vs.floatwindow

import android.content.Context
import app.live.dialog.FloatPermissionUtil
import app.prefs.LiveSettingKeys2

object FloatWindowHelper {
    var lastShownTime: Long = -1
    var notifiedShown = false
    var pendingShow = false
    var suppressed = false

    fun isFloatWindowOpen(context: Context): Boolean {
        return LiveSettingKeys2.VS_VIDEO_FLOAT_WINDOW_OPEN.value && FloatPermissionUtil.hasPermission(
            context
        )
    }

    fun openPermissionSettings(context: Context) {
        FloatPermissionUtil.openPermissionSettings(context)
    }
}
