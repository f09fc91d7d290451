/*
 * A dialog button listener whose only effect is dismissing that dialog.
 */
package app.ktv.publish

import android.content.DialogInterface

object GiveUpCancelListener : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
    }
}
