/*
 * Checked-change listener that writes the switch state to WS_TIMEOUT_DEBUG_ENABLE through
 * SettingsStore, stored as the string "true" or "false".
 */
package app.debug.panel

import android.widget.CompoundButton
import com.bytedance.android.livesdk.config.LiveConfigSettingKeys
import app.settings.util.SettingsStore

internal object WsTimeoutDebugListener : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        SettingsStore.setValue(LiveConfigSettingKeys.WS_TIMEOUT_DEBUG_ENABLE, isChecked.toString())
    }
}
