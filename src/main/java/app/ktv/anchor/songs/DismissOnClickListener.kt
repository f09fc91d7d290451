/*
 * A stateless dialog button handler that only dismisses the clicked dialog, shared through one
 * instance.
 */
package app.ktv.anchor.songs

import android.content.DialogInterface

class DismissOnClickListener private constructor() : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
    }

    companion object {
        @JvmField
        val instance = DismissOnClickListener()
    }
}
