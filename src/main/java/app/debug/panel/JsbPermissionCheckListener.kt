/*
 * Checked-change listener that writes the switch state to JSB_ENABLE_PERMISSION_CHECK through
 * SettingsStore, stored as the string "true" or "false".
 */
package app.debug.panel

import android.widget.CompoundButton
import com.bytedance.android.livesdk.config.LiveConfigSettingKeys
import app.settings.util.SettingsStore

internal object JsbPermissionCheckListener : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        SettingsStore.setValue(LiveConfigSettingKeys.JSB_ENABLE_PERMISSION_CHECK, isChecked.toString())
    }
}
