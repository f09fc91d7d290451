/*
 * Builds, but does not show, an AlertDialog over the activity with the given title, message and a
 * single positive button; the caller shows it.
 */
package app.ui.util

import android.app.Activity
import android.app.AlertDialog
import android.app.Dialog
import android.content.DialogInterface

object DialogHelper {
    @JvmStatic
    fun showBlockUserMsgDialog(
        activity: Activity,
        message: String?,
        positiveText: String?,
        positiveListener: DialogInterface.OnClickListener?,
        title: String?
    ): Dialog {
        return AlertDialog.Builder(activity)
            .setTitle(title)
            .setMessage(message)
            .setPositiveButton(positiveText, positiveListener)
            .create()
    }
}
