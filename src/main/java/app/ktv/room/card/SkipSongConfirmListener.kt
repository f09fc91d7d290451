package app.ktv.room.card

import android.content.DialogInterface
import com.bytedance.android.livesdk.ktvimpl.ktvroom.view.card.KtvRoomCardWidget

/**
 * The confirm button of the KTV card's lag alert ("cut the song and try later?"): cuts the current
 * song through the card's presenter and closes the dialog.
 */
class SkipSongConfirmListener(private val widget: KtvRoomCardWidget) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        widget.roomViewModel?.reset()
        dialog.dismiss()
    }
}
