/*
 * Button listener that only dismisses its dialog; holding no state, one shared instance serves all
 * callers.
 */
package app.live.talk.paid

import android.content.DialogInterface

class DismissClickListener : DialogInterface.OnClickListener {
    override fun onClick(di: DialogInterface, i: Int) {
        di.dismiss()
    }

    companion object {
        val instance = DismissClickListener()
    }
}
