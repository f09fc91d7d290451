package app.live.interaction

import android.view.View

/** RoomCenterDialog's left button: hands the tap to the left listener as button 1. */
class DialogButtonClickListener2(
    private val dialog: RoomCenterDialog,
    private val params: RoomCenterDialog.DialogParams
) : View.OnClickListener {
    override fun onClick(v: View?) {
        params.leftListener?.onClick(dialog, 1)
    }
}
