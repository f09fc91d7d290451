/*
 * Checked-change listener that writes the switch state to DEBUG_INFO_IN_ROOM through
 * SettingsStore, stored as the string "true" or "false".
 */
package app.debug.panel

import android.widget.CompoundButton
import com.bytedance.android.livesdk.config.LiveConfigSettingKeys
import app.settings.util.SettingsStore

internal object DebugInfoInRoomListener : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        SettingsStore.setValue(LiveConfigSettingKeys.DEBUG_INFO_IN_ROOM, isChecked.toString())
    }
}
