/*
 * Reads three numeric flags sent from the web page and applies them to the hosting popup dialog.
 * Each flag counts as on only when it equals 1.
 */
package app.panel.state

import annie.hybrid.popup.BasePopupHybridDialog
import com.google.gson.annotations.SerializedName
import hybrid.view.fragment.BaseDialog
import jsbridge.permission.BridgeContext
import jsbridge.permission.CommandMethod

internal class FullscreenToggler(private val mDialogFragment: BaseDialog) : CommandMethod<FullscreenToggler.FullscreenConfig, Any>() {

    inner class FullscreenConfig {
        @SerializedName("enable_to_full")
        var enableToFull = 0
        @SerializedName("enable_to_half")
        var enableToHalf = 0
        @SerializedName("show_close_icon")
        var showCloseIcon = 0
    }

    override fun invoke(params: FullscreenConfig, context: BridgeContext): Any? {
        val config = params as FullscreenConfig
        // The cast throws if the dialog is not a BasePopupHybridDialog, and then no flag is
        // applied.
        val dialog = mDialogFragment as BasePopupHybridDialog
        // The dim setting follows enable_to_half and the keyboard setting follows enable_to_full,
        // so a payload of {"enable_to_half":1,"enable_to_full":0} turns dimming on and keyboard
        // adjust off.
        dialog.dimEnabled = config.enableToHalf == 1
        dialog.keyboardAdjust = config.enableToFull == 1
        dialog.setVisibilityOfCloseButton(config.showCloseIcon == 1)
        return null
    }
}
