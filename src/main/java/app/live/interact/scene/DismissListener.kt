/*
 * Stateless click listener that dismisses the clicked dialog, whatever the button.
 */
package app.live.interact.scene

import android.content.DialogInterface

internal object DismissListener : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
    }
}
