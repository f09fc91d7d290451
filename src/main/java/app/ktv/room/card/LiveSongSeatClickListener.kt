package app.ktv.room.card

import android.view.View

/**
 * The song-select button of the upper song access: opens the KTV room's song dialog on its main
 * panel.
 */
class LiveSongSeatClickListener(private val accessView: KtvUpperSongAccessView) : View.OnClickListener {
    override fun onClick(v: View?) {
        accessView.postSongSelect("upper_song_access", false)
    }
}
