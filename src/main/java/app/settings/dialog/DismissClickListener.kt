/*
 * Dialog button listener that only dismisses its dialog. The private constructor leaves instance
 * as its only object.
 */
package app.settings.dialog

import android.content.DialogInterface

class DismissClickListener private constructor() : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
    }

    companion object {
        @kotlin.jvm.JvmField
        val instance = DismissClickListener()
    }
}
