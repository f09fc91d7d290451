package app.ktv.room.card

import android.view.View

/**
 * The singer's tone tuning icon of the upper song access: opens the KTV room's dialog on its
 * adjust (tuning) panel.
 */
class ToneTuningSeatClickListener(private val accessView: KtvUpperSongAccessView) : View.OnClickListener {
    override fun onClick(v: View?) {
        accessView.postSongSelect("upper_song_access", true)
    }
}
