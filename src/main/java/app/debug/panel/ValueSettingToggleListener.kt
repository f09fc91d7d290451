/*
 * Checked-change listener that copies the switch state into openGamePerfPanel on the current
 * FenraZoState, and skips silently when either is null.
 */
package app.debug.panel

import android.widget.CompoundButton
import app.interact.game.FenraZoState

internal object ValueSettingToggleListener : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        val state = FenraZoState.current()
        val data = state?.openGamePerfPanel
        data?.value = isChecked
    }
}
