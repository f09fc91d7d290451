/*
 * Dismisses the dialog that raised a button click, whatever button index arrives.
 */
package app.feature.pageselect.rules

import android.content.DialogInterface

object DismissClickListener : DialogInterface.OnClickListener {
    override fun onClick(dialogInterface: DialogInterface?, s: Int) {
        dialogInterface!!.dismiss()
    }
}
