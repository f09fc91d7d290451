/*
 * Sends the confirm outcome on a tap of the dialog's confirm action, with the toggle state in
 * checkedState. The params are not read.
 */
package app.bridge.handler

import android.view.View
import app.live.interact.ConfirmDialogParams

class DialogConfirmClickListener(
    val dialog: CheckboxAlertDialogHandler,
    params: ConfirmDialogParams
) : View.OnClickListener {

    override fun onClick(view: View?) {
        CheckboxAlertDialogHandler.reportResult(dialog)
    }
}
