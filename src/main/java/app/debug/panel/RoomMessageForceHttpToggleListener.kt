/*
 * Saves the force-HTTP room message switch under LIVE_ROOM_MESSAGE_FORCE_HTTP in the settings
 * store as "true" or "false" on each change.
 */
package app.debug.panel

import android.widget.CompoundButton
import app.settings.util.SettingsStore
import com.bytedance.android.livesdk.config.LiveConfigSettingKeys
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

object RoomMessageForceHttpToggleListener : CompoundButton.OnCheckedChangeListener {
    /**
     * Passed to the PatchProxy check in onCheckedChanged.
     */
    @kotlin.jvm.JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        // A supported PatchProxy result ends the call before the setting is touched.
        if (PatchProxy.proxy(arrayOf<Any?>(buttonView, (if (isChecked) 1 else 0).toByte()), this, changeQuickRedirect, false, 37160).isSupported) return
        SettingsStore.setValue(
            LiveConfigSettingKeys.LIVE_ROOM_MESSAGE_FORCE_HTTP,
            java.lang.Boolean.toString(isChecked)
        )
    }
}
