package app.flow.transition

import app.ktv.config.KtvApiReporter
import app.live.message.AccompanimentSong
import com.bytedance.android.live.network.response.ApiResponse
import io.reactivex.functions.Consumer

/**
 * Consumer<ApiResponse<Any>> – handles the success response from the
 * pause/play friend KTV API call.
 *
 * On success:
 *   1. Report success via KtvApiReporter
 *   2. Invoke [onPauseComplete]
 *   3. If the current song belongs to the current user, toggle singing
 *      via [MusicQueueManager.singerController]
 */
class FriendPausePlayConsumer(
    private val ktvId: Long,
    private val currentSong: AccompanimentSong,
    private val owner: MusicQueueManager,
    isPause: Boolean,
    private val onPauseComplete: () -> Unit
) : Consumer<ApiResponse<Any>> {

    /**
     * isPause is not stored, so this consumer behaves the same for pause and play.
     */
    override fun accept(response: ApiResponse<Any>) {
        KtvApiReporter.reportApiCall(false, "friend_ktv_pause_play_music", ktvId, true, response.code, null, response.logId)
        // onPauseComplete runs before the singer toggle, for every success, whoever owns the song.
        onPauseComplete()
        // The singer is toggled only for the current user's own song; a null singerController
        // skips the toggle.
        if (owner.isCurrentUserMusic(currentSong.songDetail)) {
            owner.singerController?.toggleSinging()
        }
    }
}
