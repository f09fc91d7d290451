/*
 * When the dialog is dismissed, releases the DialogRegistry hold and clears the owner's lynxDialog
 * reference.
 */
package app.live.interaction

import android.content.DialogInterface
import app.accessibility.widget.DialogRegistry

class DialogDismissListener(private val owner: LiveProfileDialog) : DialogInterface.OnDismissListener {
    override fun onDismiss(di: DialogInterface?) {
        DialogRegistry.getInstance().release()
        owner.lynxDialog = null
    }
}
