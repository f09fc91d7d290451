/*
 * Click handler that passes its song and the pause/restart button's selected state to the holder's
 * callback, with no checks.
 */
package app.ktv.room.music.item

import android.view.View
import app.live.message.AccompanimentSong

class PauseRestartClickHandler(
        private val holder: SelectedMusicHolder,
        private val callback: SelectedMusicHolder.SelectedMusicCallback,
        private val item: AccompanimentSong
) : (View) -> Unit {

    override fun invoke(v: View) {
        // The selected state is read at click time, not when the handler is built.
        callback.onMusicSelected(item, holder.pauseRestartBtn.isSelected)
    }
}
