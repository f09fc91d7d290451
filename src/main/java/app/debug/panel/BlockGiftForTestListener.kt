/*
 * Checked-change listener that stores each new switch state directly in the
 * SHOW_BLOCK_GIFT_WORD_IN_ROOM setting.
 */
package app.debug.panel

import android.widget.CompoundButton
import app.prefs.LiveSettingKeys2

internal object BlockGiftForTestListener : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        LiveSettingKeys2.SHOW_BLOCK_GIFT_WORD_IN_ROOM.set(isChecked)
    }
}
