/*
 * Checked-change listener that writes the switch state to LIVE_GAME_TIMOR_DEBUG_SCAN through
 * SettingsStore, stored as the string "true" or "false".
 */
package app.debug.panel

import android.widget.CompoundButton
import com.bytedance.android.livesdk.config.LiveConfigSettingKeys
import app.settings.util.SettingsStore

internal object GameTimorDebugScanListener : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        SettingsStore.setValue(LiveConfigSettingKeys.LIVE_GAME_TIMOR_DEBUG_SCAN, isChecked.toString())
    }
}
