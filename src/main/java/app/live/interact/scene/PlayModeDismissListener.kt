package app.live.interact.scene

import android.content.DialogInterface

object PlayModeDismissListener : DialogInterface.OnDismissListener {
    override fun onDismiss(dialog: DialogInterface?) {
    }
}
