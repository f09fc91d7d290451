/*
 * Shared stateless listener that dismisses the dialog whatever button index is passed.
 */
package app.interact.audience2

import android.content.DialogInterface

/**
 * 点击后关闭对话框的监听器
 */
object DismissDialogListener : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
    }
}
