/*
 * Stateless listener for the notice dialog's button that dismisses it; one shared INSTANCE is
 * kept.
 */
package app.recharge.exchange

import android.content.DialogInterface

class NoticeDismissListener() : DialogInterface.OnClickListener {
    override fun onClick(di: DialogInterface, i: Int) {
        di.dismiss()
    }

    companion object {
        val INSTANCE = NoticeDismissListener()
    }
}
