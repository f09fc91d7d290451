/*
 * Checked-change listener that writes the switch state to LIVE_GAME_AAM_FLAG through
 * SettingsStore, stored as the string "true" or "false".
 */
package app.debug.panel

import android.widget.CompoundButton
import com.bytedance.android.livesdk.config.LiveConfigSettingKeys
import app.settings.util.SettingsStore

internal object GameAamFlagListener : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        SettingsStore.setValue(LiveConfigSettingKeys.LIVE_GAME_AAM_FLAG, isChecked.toString())
    }
}
