/*
 * Stateless dialog button listener that only dismisses its dialog; one shared INSTANCE is kept.
 */
package app.recharge.exchange

import android.content.DialogInterface

class CancelDismissListener() : DialogInterface.OnClickListener {
    override fun onClick(di: DialogInterface, i: Int) {
        di.dismiss()
    }

    companion object {
        val INSTANCE = CancelDismissListener()
    }
}
