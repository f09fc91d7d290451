package app.ktv.friendscene

import androidx.lifecycle.Observer
import app.live.message.AccompanimentSong
import com.bytedance.android.livesdk.ktvimpl.mimetor.view.MimeTorSceneGuessView

/**
 * Fills the friend KTV guess list with the songs that the queue manager loaded; a null list leaves
 * the shown songs as they are.
 */
class GuessListObserver(private val view: MimeTorSceneGuessView) : Observer<List<AccompanimentSong>> {
    override fun onChanged(songs: List<AccompanimentSong>?) {
        songs ?: return
        view.adapter.musicPanels.clear()
        view.adapter.musicPanels.addAll(songs)
        view.adapter.notifyDataSetChanged()
    }
}
