/*
 * Switch listener that stores the switch's checked state as the debug tool's enabled flag.
 */
package app.live.hybrid3

import android.widget.CompoundButton
import app.jsbridge.call.DebugToolOverlay

object SwitchStateListener : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(
        buttonView: CompoundButton?,
        isChecked: Boolean
    ) {
        DebugToolOverlay.setDebugEnabledFlag(isChecked)
    }
}
