/*
 * A dialog button listener whose only effect is dismissing that dialog.
 */
package app.ktv.publish

import android.content.DialogInterface

object PublishCancelListener : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface, i: Int) {
        dialog.dismiss()
    }
}
