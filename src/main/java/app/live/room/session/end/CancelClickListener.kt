/*
 * Closes the dialog it is attached to and ends the session through the task graph when Cancel is
 * pressed.
 */
package app.live.room.session.end

import android.content.DialogInterface
import com.bytedance.android.livesdkapi.roomplayer.EndReason
import live.room.core.EndRoomInfo

internal class CancelClickListener(val owner: EnterFailedHandler) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
        // The end reason ENTER_FAILED sends SessionEndHandler into its branch that shows a toast
        // and closes the room.
        owner.taskGraph.schedule(SessionEndHandler::class.java, mapOf(Pair("key_error", EndRoomInfo(208).apply {
            errorCode = 208
            statusTip = "user cancel"
            endReason = EndReason.ENTER_FAILED
        })))
    }
}
