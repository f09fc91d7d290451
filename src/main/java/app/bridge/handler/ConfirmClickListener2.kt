/*
 * Dismisses the given dialog, if any, then reports a "confirm" click result to the held
 * NoticeDialogMethod.
 */
package app.bridge.handler

import android.content.DialogInterface

class ConfirmClickListener2(
    val methodRef: NoticeDialogMethod,
) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        dialog?.dismiss()
        NoticeDialogMethod.sendClickResult(methodRef, NoticeDialogMethod.NoticeClickResult("confirm"))
    }
}
