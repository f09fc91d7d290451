/*
 * Negative-button handler whose only action is closing its dialog.
 */
package app.interact.audiencewait

import android.content.DialogInterface

object DismissClickListener : DialogInterface.OnClickListener {

    override fun onClick(di: DialogInterface, id: Int) {
        di.dismiss()
    }
}
