/*
 * Lazily builds a row's loading dialog that neither back presses nor outside touches can cancel,
 * so only code dismisses it.
 */
package app.live.history

import android.app.Dialog
import android.view.View
import app.ui.util.DialogCreator

class LoadingDialogProvider(private val itemView: View) : Function0<Dialog> {
    override fun invoke(): Dialog {
        val dialogCreator = DialogCreator.create(itemView.context)
        dialogCreator.setCancelable(false)
        dialogCreator.setCanceledOnTouchOutside(false)
        return dialogCreator
    }
}
