/*
 * Lets the web page show or hide the dialog's pull-down close control through one numeric flag,
 * and always returns null.
 */
package app.panel.state

import annie.hybrid.popup.BasePopupHybridDialog
import com.google.gson.annotations.SerializedName
import hybrid.view.fragment.BaseDialog
import jsbridge.permission.BridgeContext
import jsbridge.permission.CommandMethod

internal class PullDownHandler(private val mDialogFragment: BaseDialog) : CommandMethod<PullDownHandler.PullDownConfig, Any>() {

    override fun invoke(params: PullDownConfig, context: BridgeContext): Any? {
        val config = params as PullDownConfig
        // Dialogs of any other type are left untouched, so the call still succeeds without an
        // error.
        if (mDialogFragment is BasePopupHybridDialog) {
            // A value of 1 shows the control, and any other value, such as 0 or 2, hides it.
            mDialogFragment.setVisibilityOfPullDownClose(config.pullDownClose == 1)
        }
        return null
    }

    class PullDownConfig {
        @SerializedName("pull_down_close")
        var pullDownClose = 0
    }
}
