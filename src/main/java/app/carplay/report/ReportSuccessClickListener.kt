/*
 * Handles the OK button of the success dialog. It closes the dialog, then passes the controller's
 * state, read at click time, to the listener if there is one.
 */
package app.carplay.report

import android.content.Context
import android.content.DialogInterface
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

internal class ReportSuccessClickListener(private val controller: ReportDialogController, context: Context, private val listener: ReportDialogController.DismissListener?) : DialogInterface.OnClickListener {

  override fun onClick(dialog: DialogInterface, which: Int) {
    if (PatchProxy.proxy(arrayOf<Any>(dialog, which), this, changeQuickRedirect, false, 130388).isSupported) {
      return
    }
    dialog.dismiss()

    // A null listener means the click only closes the dialog.
    listener?.onDismiss(controller.state)
  }

  companion object {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null
  }
}
