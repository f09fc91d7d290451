/*
 * Passes a switch's checked state to the dialog's LynxService debug mode.
 */
package app.live.hybrid3

import android.widget.CompoundButton

class ServiceSwitchListener(private val fragment: HybridDebugDialog): CompoundButton.OnCheckedChangeListener {

    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        // Uses isChecked directly, so the service follows the switch.
        fragment.lynxService.setDebugMode(isChecked)
    }
}
