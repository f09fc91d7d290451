/*
 * Finishes the leave-room bridge call on any dismissal, returning the shared dismissParams as they
 * stand at that moment.
 */
package app.bridge.handler

import android.content.DialogInterface
import org.json.JSONObject

class LeaveRoomDismissListener(
    val handler: LeaveRoomConfirmHandler,
    val dismissParams: JSONObject
) : DialogInterface.OnDismissListener {

    override fun onDismiss(dialogInterface: DialogInterface) {
        handler.sendResult(dismissParams)
    }
}
