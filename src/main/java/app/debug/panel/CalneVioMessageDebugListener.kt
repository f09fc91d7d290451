/*
 * Checked-change listener that writes the switch state to HOST_WS_MESSAGE_DEBUG_ENABLE through
 * SettingsStore, stored as the string "true" or "false".
 */
package app.debug.panel

import android.widget.CompoundButton
import com.bytedance.android.livesdk.config.LiveConfigSettingKeys
import app.settings.util.SettingsStore

internal object CalneVioMessageDebugListener : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        SettingsStore.setValue(LiveConfigSettingKeys.HOST_WS_MESSAGE_DEBUG_ENABLE, isChecked.toString())
    }
}
