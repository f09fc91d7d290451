/*
 * Switch listener that toggles the debug tool overlay UI on every change, ignoring the new checked
 * state.
 */
package app.live.hybrid3

import android.widget.CompoundButton
import app.jsbridge.call.DebugToolOverlay

object LynxDebugToggleListener : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        DebugToolOverlay.switchDebugUI()
    }
}
