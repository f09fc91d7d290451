/*
 * Handles the confirm button of the presenter's dialog: it hands the stored room Bundle to the
 * presenter's DataCenter under "cmd_exit_room", logs the confirm event, and then dismisses.
 */
package app.live.cityMatch.dialog

import android.content.DialogInterface
import android.os.Bundle
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class ExitRoomClickListener(
    val controller: CityMatchDialogPresenter,
    val bundle: Bundle?
) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface, which: Int) {
        if (PatchProxy.proxy(arrayOf<Any?>(dialog, which), this, changeQuickRedirect, false, 25724).isSupported) {
            return
        }
        // With a null context the command is skipped, but the event is still tracked and the
        // dialog dismissed.
        if (controller.context != null) {
            // bundle may be null and is passed on unchanged.
            controller.dataCenter?.put(
                "cmd_exit_room",
                bundle
            )
        }
        controller.trackExitConfirm()
        dialog.dismiss()
    }
    companion object {
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
