/*
 * Contract for a record dialog that callers can show under a fragment tag, query, dismiss and
 * observe for dismissal.
 */
package app.live.recordpreview

import android.content.DialogInterface
import androidx.fragment.app.FragmentManager

interface LiveRecordDialog {
    fun showDialog(manager: FragmentManager, tag: String)
    fun isDialogShowing(): Boolean
    fun dismissDialog()
    fun setOnDismissListener(listener: DialogInterface.OnDismissListener?)
}
