/*
 * Switch listener that flips the stored Lynx fallback flag by reading its current value, ignoring
 * the switch's checked state.
 */
package app.live.hybrid3

import android.widget.CompoundButton
import app.jsbridge.call.DebugToolOverlay

class LynxFallbackSwitchListener(val fragment: HybridDebugDialog) :
    CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(
        buttonView: CompoundButton?, isChecked: Boolean
    ) {
        // Needs the dialog fragment to be attached; a null context throws.
        DebugToolOverlay.setLynxFallbackEnable(
            fragment.context!!,
            !DebugToolOverlay.isLynxFallbackEnabled(fragment.context!!)
        )
    }
}
