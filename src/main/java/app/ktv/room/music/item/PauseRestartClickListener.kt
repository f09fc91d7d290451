/*
 * Click handler for the pause/restart button that blocks the action while a challenge is active.
 */
package app.ktv.room.music.item

import android.view.View
import app.common.util.ToastUtils
import app.ktv.challenge3.ChallengeStateHelper
import app.live.message.AccompanimentSong
import com.bytedance.android.livesdk.ktvimpl.R

class PauseRestartClickListener(
        private val holder: SelectedMusicHolder,
        private val callback: SelectedMusicHolder.SelectedMusicCallback,
        private val item: AccompanimentSong
) : (View) -> Unit {

    override fun invoke(v: View) {
        // While a challenge is active, only the forbidden toast is shown and the callback is never
        // called; otherwise the song and the button's current selected state go to the callback.
        if (ChallengeStateHelper.isChallengeActive) {
            ToastUtils.showResToast(R.string.garvinia_ktv_challenge_pause_music_forbidden)
        } else {
            callback.onMusicSelected(item, holder.pauseRestartBtn.isSelected)
        }
    }
}
