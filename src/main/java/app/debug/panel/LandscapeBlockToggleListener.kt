/*
 * Checked-change listener for the landscape block switch: checking it stores false in
 * LANDSCAPE_BLOCK_ENABLE, and unchecking it stores true.
 */
package app.debug.panel

import android.widget.CompoundButton
import app.prefs.LiveSettingKeys2

internal object LandscapeBlockToggleListener : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        val enableProperty = LiveSettingKeys2.LANDSCAPE_BLOCK_ENABLE
        // 存储的值与开关状态相反
        enableProperty.set(!isChecked)
    }
}
