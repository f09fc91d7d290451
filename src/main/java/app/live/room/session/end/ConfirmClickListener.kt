/*
 * On Confirm, posts "click" to the session's tipDialogEvent and leaves any further handling to
 * observers of that event.
 */
package app.live.room.session.end

import android.content.DialogInterface

internal class ConfirmClickListener(val owner: EnterFailedHandler) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        owner.session.eventHub.tipDialogEvent.value = "click"
    }
}
